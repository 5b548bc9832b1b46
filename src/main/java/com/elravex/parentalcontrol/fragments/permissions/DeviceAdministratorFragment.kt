package com.elravex.parentalcontrol.fragments.permissions

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.guard.AppUtils
import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver

/** Onboarding step: activates MyDeviceAdminReceiver as device administrator. */
class DeviceAdministratorFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = LocationFragment::class.java
    override val titleRes = R.string.device_admin_title

    override fun stepTexts() = steps(R.string.device_admin_step2, R.string.device_admin_explanation, R.string.device_admin_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = buttonContainerBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 1))
    }

    override fun isGranted(): Boolean = AppUtils.isDeviceAdminActive(this)

    override fun requestPermission() {
        openSettings(
            Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(this, MyDeviceAdminReceiver::class.java))
                .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_explanation))
        )
    }
}
