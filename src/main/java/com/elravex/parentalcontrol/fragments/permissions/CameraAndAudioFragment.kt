package com.elravex.parentalcontrol.fragments.permissions

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.callback.TaskDispatcher
import app.permissions.Steps
import com.elravex.parentalcontrol.R

/**
 * Onboarding step: asks for the camera and microphone together; TaskDispatcher's activity-result
 * branch opens the device administrator step, or offers the app settings after a refusal.
 */
class CameraAndAudioFragment : PermissionStepActivity() {
    override val nextStep = DeviceAdministratorFragment::class.java
    override val titleRes = R.string.camera_audio_title
    private lateinit var launcher: ActivityResultLauncher<Array<String>>

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.camera_audio_step2), getString(R.string.grant_step3), getString(R.string.contacts_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            TaskDispatcher(12, this) as ActivityResultCallback<Map<String, Boolean>>
        )
    }

    override fun requestPermission() {
        launcher.launch(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
    }
}
