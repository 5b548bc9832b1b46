package com.elravex.parentalcontrol.fragments.permissions

import android.os.Bundle
import androidx.core.view.ViewCompat
import app.binding.ButtonContainerBinding
import app.permissions.PermissionResultHandler
import com.elravex.parentalcontrol.R

/** The first onboarding screen: says what the steps will ask, then opens the first one. */
class PermissionOverviewFragment : PermissionStepActivity() {
    var binding: ButtonContainerBinding? = null
    override val nextStep = ContactsPermissionFragment::class.java
    override val titleRes = R.string.overview_title

    override fun stepTexts() = steps(R.string.overview_step2, R.string.overview_step3, R.string.overview_step4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = buttonContainerBinding()
        ViewCompat.setOnApplyWindowInsetsListener(root, PermissionResultHandler(this, 7))
    }

    override fun requestPermission() = moveToNextStep()
}
