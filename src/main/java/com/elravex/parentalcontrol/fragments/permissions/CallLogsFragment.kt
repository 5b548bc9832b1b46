package com.elravex.parentalcontrol.fragments.permissions

import app.callback.TaskDispatcher
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: asks for the call log through PermissionX; TaskDispatcher's result branch calls back here. */
class CallLogsFragment : PermissionStepActivity() {
    override val nextStep = CameraAndAudioFragment::class.java
    override val titleRes = R.string.call_logs_title

    override fun stepTexts() = steps(R.string.call_logs_step2, R.string.contacts_step3, R.string.contacts_step4)

    override fun requestPermission() {
        PermissionX.init(this).permissions("android.permission.READ_CALL_LOG").request(TaskDispatcher(24, this))
    }

    /** Every requested permission was granted. */
    fun onPermissionsGranted() = moveToNextStep()
}
