package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.permissions.PermissionResultHandler
import app.permissions.PermissionSteps
import com.elravex.parentalcontrol.R

/** Onboarding step: notification access, granted on the notification listener settings page. */
class NotificationPermissionFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = OverlayFragment::class.java
    override val titleRes = R.string.notification_title
    private val steps by lazy { PermissionSteps(getString(R.string.settings_step3), getString(R.string.settings_step4)) }

    override fun stepTexts(): List<String> = listOf(STEP2, steps.step3, steps.step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonContainerBinding(root as ScrollView, findViewById(R.id.button), findViewById<LinearLayout>(R.id.container))
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 5))
    }

    override fun isGranted(): Boolean = NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)

    override fun requestPermission() = openSettings(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))

    private companion object {
        /** PermissionSteps' fixed second step. */
        const val STEP2 = "Notification access settings will open"
    }
}
