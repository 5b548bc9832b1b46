package com.elravex.parentalcontrol.fragments.permissions

import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for phone_calls_title through PermissionX; PermissionResultHandler page 8 moves on or shows the denial dialog. */
class PhoneCallsFragment : PermissionStepActivity() {
    override val nextStep = SmsPermissionFragment::class.java
    override val titleRes = R.string.phone_calls_title

    override fun stepTexts() = steps(R.string.phone_calls_step2, R.string.contacts_step3, R.string.contacts_step4)

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE").request(PermissionResultHandler(this, 8))
    }
}
