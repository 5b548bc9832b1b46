package com.elravex.parentalcontrol.fragments.permissions

import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for sms_title through PermissionX; PermissionResultHandler page 4 moves on or shows the denial dialog. */
class SmsPermissionFragment : PermissionStepActivity() {
    override val nextStep = InstallUnknownAppsFragment::class.java
    override val titleRes = R.string.sms_title

    override fun stepTexts() = steps(R.string.sms_step2, R.string.contacts_step3, R.string.contacts_step4)

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_SMS", "android.permission.RECEIVE_SMS").request(PermissionResultHandler(this, 4))
    }
}
