package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.guard.AppUtils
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
        binding = buttonContainerBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 5))
    }

    override fun isGranted(): Boolean = AppUtils.isNotificationListenerEnabled(this)

    override fun requestPermission() = openSettings(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))

    private companion object {
        /** PermissionSteps' fixed second step. */
        const val STEP2 = "Notification access settings will open"
    }
}
