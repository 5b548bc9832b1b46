package com.elravex.parentalcontrol.fragments.permissions

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.binding.ScrollContentBinding
import app.guard.AppUtils
import app.permissions.PermissionResultHandler
import app.permissions.PermissionStep
import com.elravex.parentalcontrol.R
import com.permissionx.guolindev.PermissionX

/** Onboarding step: activity recognition (API 29+; older systems grant it with the app). */
class PhysicalActivityFragment : PermissionStepActivity() {
    var binding: ScrollContentBinding? = null
    override val nextStep = StoragePermissionFragment::class.java
    override val titleRes = R.string.physical_title
    private val step by lazy { PermissionStep(getString(R.string.contacts_step3)) }

    override fun stepTexts(): List<String> = listOf(getString(R.string.physical_step2), step.step3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = scrollContentBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 9))
    }

    override fun requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return moveToNextStep()
        PermissionX.init(this).permissions("android.permission.ACTIVITY_RECOGNITION")
            .request { allGranted, _, _ -> if (allGranted) moveToNextStep() else AppUtils.showDeleteDialog(this) }
    }
}
