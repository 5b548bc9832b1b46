package com.elravex.parentalcontrol.fragments.permissions

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import app.binding.ScrollContentBinding
import app.permissions.VpnClickHandler
import app.permissions.VpnPermissionListener
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.services.DnsVpnService

/** The last onboarding step: the VPN consent, after which the filtering VPN starts. */
class VpnPermission : PermissionStepActivity() {
    var binding: ScrollContentBinding? = null
    lateinit var launcher: ActivityResultLauncher<Intent>
    override val nextStep = null
    override val titleRes = R.string.vpn_title

    override fun stepTexts(): List<String> = listOf(getString(R.string.vpn_message))

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = scrollContentBinding()
        val listener = VpnPermissionListener(this)
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), listener as ActivityResultCallback<ActivityResult>
        )
        ViewCompat.setOnApplyWindowInsetsListener(root, listener)
    }

    override fun requestPermission() = VpnClickHandler(0, this).onClick(button)

    /** Consent is held: the VPN starts in the mode the controls set and the onboarding ends. */
    fun onVpnPermissionGranted() {
        DnsVpnService.followControls(this)
        moveToNextStep()
    }
}
