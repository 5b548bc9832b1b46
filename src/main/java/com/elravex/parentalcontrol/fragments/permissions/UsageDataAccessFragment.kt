package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.guard.AppUtils
import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R

/** Onboarding step: usage data access (foreground app and screen time), granted on its settings page. */
class UsageDataAccessFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = AccessibilityFragment::class.java
    override val titleRes = R.string.usage_title

    override fun stepTexts() = steps(R.string.usage_step2, R.string.settings_step3, R.string.settings_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = buttonContainerBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 10))
    }

    override fun isGranted(): Boolean = AppUtils.isUsageStatsGranted(this)

    override fun requestPermission() = openSettings(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
}
