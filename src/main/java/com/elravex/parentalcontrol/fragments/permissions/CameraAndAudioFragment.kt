package com.elravex.parentalcontrol.fragments.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.callback.TaskDispatcher
import com.elravex.parentalcontrol.R

/**
 * Onboarding step: asks for the camera and microphone together; TaskDispatcher's activity-result
 * branch opens the device administrator step, or offers the app settings after a refusal.
 */
class CameraAndAudioFragment : PermissionStepActivity() {
    override val nextStep = DeviceAdministratorFragment::class.java
    override val titleRes = R.string.camera_audio_title

    @Suppress("UNCHECKED_CAST")
    private val launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        TaskDispatcher(12, this) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun stepTexts() = steps(R.string.camera_audio_step2, R.string.grant_step3, R.string.contacts_step4)

    override fun requestPermission() {
        launcher.launch(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
    }
}
