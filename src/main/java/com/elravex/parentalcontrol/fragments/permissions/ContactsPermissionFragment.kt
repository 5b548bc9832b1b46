package com.elravex.parentalcontrol.fragments.permissions

import app.permissions.PermissionResultHandler
import app.permissions.Steps
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for contacts_title through PermissionX; PermissionResultHandler page 0 moves on or shows the denial dialog. */
class ContactsPermissionFragment : PermissionStepActivity() {
    override val nextStep = PhoneCallsFragment::class.java
    override val titleRes = R.string.contacts_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.contacts_step2), getString(R.string.contacts_step3), getString(R.string.contacts_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_CONTACTS").request(PermissionResultHandler(this, 0))
    }
}
