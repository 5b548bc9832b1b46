package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.guard.AppUtils
import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R

/** Onboarding step: permission to draw over other apps (the lock and block screens need it). */
class OverlayFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = EmergencyContactFragment::class.java
    override val titleRes = R.string.overlay_title

    override fun stepTexts() = steps(R.string.overlay_step2, R.string.settings_step3, R.string.settings_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = buttonContainerBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 6))
    }

    override fun isGranted(): Boolean = AppUtils.canDrawOverlays(this)

    override fun requestPermission() =
        openSettings(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
}
