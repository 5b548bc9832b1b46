package com.elravex.parentalcontrol.fragments.permissions

import app.permissions.PermissionResultHandler
import app.permissions.Steps
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for sms_title through PermissionX; PermissionResultHandler page 4 moves on or shows the denial dialog. */
class SmsPermissionFragment : PermissionStepActivity() {
    override val nextStep = InstallUnknownAppsFragment::class.java
    override val titleRes = R.string.sms_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.sms_step2), getString(R.string.contacts_step3), getString(R.string.contacts_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_SMS", "android.permission.RECEIVE_SMS").request(PermissionResultHandler(this, 4))
    }
}
