package com.elravex.parentalcontrol.fragments.permissions

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.binding.ScrollContentBinding
import app.guard.AppUtils
import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/**
 * Onboarding step: asks for precise and coarse location (and background location on API 29+),
 * explaining the need before asking again and pointing to the settings after a permanent refusal.
 */
class LocationFragment : PermissionStepActivity() {
    var binding: ScrollContentBinding? = null
    override val nextStep = NotificationPermissionFragment::class.java
    override val titleRes = R.string.location_title

    override fun stepTexts() = steps(R.string.location_step2, R.string.location_step3, R.string.contacts_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = scrollContentBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 3))
    }

    override fun requestPermission() {
        val permissions = mutableListOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        PermissionX.init(this).permissions(permissions)
            .onExplainRequestReason { scope, denied ->
                scope.showRequestReasonDialog(denied, getString(R.string.location_rationale), getString(R.string.ok), getString(R.string.cancel))
            }
            .onForwardToSettings { scope, denied ->
                scope.showForwardToSettingsDialog(denied, getString(R.string.location_settings), getString(R.string.ok), getString(R.string.cancel))
            }
            .request { allGranted, _, _ -> if (allGranted) moveToNextStep() else AppUtils.showDeleteDialog(this) }
    }
}
