package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.permissions.PermissionResultHandler
import app.permissions.Steps
import com.elravex.parentalcontrol.R

/** Onboarding step: permission to draw over other apps (the lock and block screens need it). */
class OverlayFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = EmergencyContactFragment::class.java
    override val titleRes = R.string.overlay_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.overlay_step2), getString(R.string.settings_step3), getString(R.string.settings_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonContainerBinding(root as ScrollView, findViewById(R.id.button), findViewById<LinearLayout>(R.id.container))
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 6))
    }

    override fun isGranted(): Boolean = Settings.canDrawOverlays(this)

    override fun requestPermission() =
        openSettings(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
}
