package com.elravex.parentalcontrol.fragments.permissions

import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R

/**
 * Onboarding step: all-files access, on its settings page from API 30, else the write-storage
 * permission through PermissionResultHandler's activity-result branch.
 */
class ManageAllPermissionFragment : PermissionStepActivity() {
    override val nextStep = VpnPermission::class.java
    override val titleRes = R.string.manage_all_title

    @Suppress("UNCHECKED_CAST")
    private val launcher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(this, 11) as ActivityResultCallback<Boolean>
    )

    override fun stepTexts() = steps(R.string.manage_all_step2, R.string.settings_step3, R.string.settings_step4)

    /** The all-files app-op, which Environment.isExternalStorageManager() reads for this app. */
    override fun isGranted(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
        getSystemService(AppOpsManager::class.java).unsafeCheckOpNoThrow(
            "android:manage_external_storage", Process.myUid(), packageName
        ) == AppOpsManager.MODE_ALLOWED

    override fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openSettings(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
        } else {
            launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    fun onStoragePermissionGranted() = moveToNextStep()
}
