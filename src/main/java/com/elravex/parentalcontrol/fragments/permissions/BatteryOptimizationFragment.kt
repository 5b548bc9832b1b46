package com.elravex.parentalcontrol.fragments.permissions

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.view.ViewCompat
import app.binding.ContentButtonBinding
import app.callback.TaskDispatcher
import app.guard.AppUtils
import com.elravex.parentalcontrol.R

/** Onboarding step: exempts the app from battery optimisation so its services keep running. */
class BatteryOptimizationFragment : PermissionStepActivity() {
    var binding: ContentButtonBinding? = null
    override val nextStep = PhysicalActivityFragment::class.java
    override val titleRes = R.string.battery_title

    override fun stepTexts() = steps(R.string.battery_step2, R.string.battery_step3, R.string.contacts_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentButtonBinding(findViewById(R.id.container), findViewById(R.id.button))
        ViewCompat.setOnApplyWindowInsetsListener(root, TaskDispatcher(13, this))
    }

    override fun isGranted(): Boolean = AppUtils.isBatteryOptimizationIgnored(this)

    @SuppressLint("BatteryLife")
    override fun requestPermission() =
        openSettings(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName")))
}
