package com.elravex.parentalcontrol.fragments.permissions

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.guard.AppUtils
import app.permissions.PermissionResultHandler
import app.permissions.Steps
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver

/** Onboarding step: activates MyDeviceAdminReceiver as device administrator. */
class DeviceAdministratorFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = LocationFragment::class.java
    override val titleRes = R.string.device_admin_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.device_admin_step2), getString(R.string.device_admin_explanation), getString(R.string.device_admin_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonContainerBinding(root as ScrollView, findViewById(R.id.button), findViewById<LinearLayout>(R.id.container))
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
