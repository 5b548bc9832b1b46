package com.elravex.parentalcontrol.fragments.permissions

import android.os.Build
import app.permissions.StoragePermissionCallback
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: media and storage reading (the media permissions on API 33+). */
class StoragePermissionFragment : PermissionStepActivity() {
    override val nextStep = ManageAllPermissionFragment::class.java
    override val titleRes = R.string.storage_title

    override fun stepTexts() = steps(R.string.storage_step2, R.string.grant_step3, R.string.contacts_step4)

    override fun requestPermission() {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf("android.permission.READ_EXTERNAL_STORAGE")
            else -> listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        }
        PermissionX.init(this).permissions(permissions).request(StoragePermissionCallback(this, 0))
    }
}
