package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.permissions.Steps
import com.elravex.parentalcontrol.R

/** Onboarding step: lets this app install apps, on the system's install-unknown-apps page (API 26+). */
class InstallUnknownAppsFragment : PermissionStepActivity() {
    override val nextStep = CallLogsFragment::class.java
    override val titleRes = R.string.install_apps_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.install_apps_step2), getString(R.string.settings_step3), getString(R.string.settings_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun isGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls()

    override fun requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return moveToNextStep()
        openSettings(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")))
    }
}
