package com.elravex.parentalcontrol.fragments.permissions

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.permissions.PermissionResultHandler
import app.permissions.Steps
import com.elravex.parentalcontrol.R

/** The first onboarding screen: says what the steps will ask, then opens the first one. */
class PermissionOverviewFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = ContactsPermissionFragment::class.java
    override val titleRes = R.string.overview_title

    override fun stepTexts(): List<String> = Steps(
        getString(R.string.overview_step2), getString(R.string.overview_step3), getString(R.string.overview_step4)
    ).let { listOf(it.step2, it.step3, it.step4) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonContainerBinding(root as ScrollView, findViewById(R.id.button), findViewById<LinearLayout>(R.id.container))
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 7))
    }

    override fun requestPermission() = moveToNextStep()
}
