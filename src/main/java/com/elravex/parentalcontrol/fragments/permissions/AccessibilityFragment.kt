package com.elravex.parentalcontrol.fragments.permissions

import android.os.Bundle
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import app.binding.FrameButtonBinding
import app.callback.TaskDispatcher
import app.guard.AppUtils
import app.permissions.AccessibilityClickListener
import com.elravex.parentalcontrol.R

/** Onboarding step: turns on the app's accessibility service, which reports the foreground app. */
class AccessibilityFragment : PermissionStepActivity() {
    var binding: FrameButtonBinding? = null
    override val nextStep = BatteryOptimizationFragment::class.java
    override val titleRes = R.string.accessibility_title

    override fun stepTexts() = steps(R.string.accessibility_step2, R.string.settings_step3, R.string.settings_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameButtonBinding(root as ScrollView, findViewById(R.id.button))
        ViewCompat.setOnApplyWindowInsetsListener(root, TaskDispatcher(26, this))
    }

    override fun isGranted(): Boolean = AppUtils.isAccessibilityServiceEnabled(this, this)

    /** AccessibilityClickListener moves on when the service is on, else opens the settings. */
    override fun requestPermission() {
        waitingForSettings = !isGranted()
        AccessibilityClickListener(this, 0).onClick(button)
    }
}
