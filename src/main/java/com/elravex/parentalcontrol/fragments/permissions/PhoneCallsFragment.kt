package com.elravex.parentalcontrol.fragments.permissions

import app.permissions.PermissionResultHandler
import app.permissions.Steps
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for phone_calls_title through PermissionX; PermissionResultHandler page 8 moves on or shows the denial dialog. */
class PhoneCallsFragment : PermissionStepActivity() {
    override val nextStep = SmsPermissionFragment::class.java
    override val titleRes = R.string.phone_calls_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.phone_calls_step2), getString(R.string.contacts_step3), getString(R.string.contacts_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE").request(PermissionResultHandler(this, 8))
    }
}
