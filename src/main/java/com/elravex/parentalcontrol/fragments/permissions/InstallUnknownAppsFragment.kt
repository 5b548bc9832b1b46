package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.elravex.parentalcontrol.R

/** Onboarding step: lets this app install apps, on the system's install-unknown-apps page (API 26+). */
class InstallUnknownAppsFragment : PermissionStepActivity() {
    override val nextStep = CallLogsFragment::class.java
    override val titleRes = R.string.install_apps_title

    override fun stepTexts() = steps(R.string.install_apps_step2, R.string.settings_step3, R.string.settings_step4)

    override fun isGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls()

    override fun requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return moveToNextStep()
        openSettings(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")))
    }
}
