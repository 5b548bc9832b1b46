package com.elravex.parentalcontrol.fragments.permissions

import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for contacts_title through PermissionX; PermissionResultHandler page 2 moves on or shows the denial dialog. */
class FirstContactsPermissionFragment : PermissionStepActivity() {
    override val nextStep = com.elravex.parentalcontrol.fragments.login.RegisterAddImageFragment::class.java
    override val titleRes = R.string.contacts_title

    override fun stepTexts() = steps(R.string.contacts_step2, R.string.contacts_step3, R.string.contacts_step4)

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_CONTACTS").request(PermissionResultHandler(this, 2))
    }
}
