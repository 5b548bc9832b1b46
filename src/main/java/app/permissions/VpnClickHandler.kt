/*
 * Routes one click to one of several actions, chosen by the integer type given at construction,
 * and casts target to the class that action needs. Type 0 asks the platform whether this app
 * already holds VPN consent for the VpnPermission screen. If so, it reports the grant at once; if
 * not, it launches the system consent intent through the screen's launcher. Type 1 dismisses a
 * bottom sheet, 2 clears a text field and calls q, 3 calls u, and any other value toggles password
 * masking on a field.
 */
package app.permissions

import android.content.ActivityNotFoundException
import android.net.VpnService
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import com.elravex.parentalcontrol.bottosheets.BottomSheetNoUpdate
import com.elravex.parentalcontrol.fragments.permissions.VpnPermission
import x5.d_2
import x5.k_2
import x5.u_2

/**
 * Each branch casts target without a check, so a type that does not match target throws
 * ClassCastException when the view is clicked, not when the handler is built.
 */
class VpnClickHandler(private val type: Int, private val target: Any): View.OnClickListener {

    override fun onClick(view: View) {
        when (type){

            0 -> {
                val vpnScreen = target as VpnPermission
                try {
                    // prepare returns null when consent already exists; otherwise it returns the
                    // intent for the system consent dialog.
                    val intent = VpnService.prepare(vpnScreen)

                    when(intent){
                        null -> {
                            Log.d("vpn_chk", "prepareVpn: already granted")
                            vpnScreen.onVpnPermissionGranted()
                        }
                        else -> {
                            Log.d("vpn_chk", "prepareVpn: launching VPN consent dialog")
                            // The grant is not reported here; it depends on the result delivered
                            // back to the launcher.
                            vpnScreen.launcher.launch(intent)
                        }
                    }
                }catch (e: ActivityNotFoundException){
                    // The failure is only logged, so the click then has no visible effect.
                    Log.e("vpn_chk", "VPN consent activity not found: ${e.localizedMessage}")
                }
            }

            1 -> {
                val sheet = target as BottomSheetNoUpdate
                sheet.dismiss()
            }

            2 -> {
                val vm = target as d_2
                // When i is null, nothing runs, and q is not called either.
                vm.i?.apply {
                    text?.clear()
                    vm.q()
                }
            }

            3 -> {
                val vm = target as k_2
                vm.u()
            }

            else -> {
                val vm = target as u_2
                vm.f?.apply {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and restored afterwards; -1 means there is no selection,
                    // hence the check.
                    val cursor = selectionEnd
                    // Masked text becomes plain (null); any other state, including null, becomes
                    // masked.
                    transformationMethod = if (transformationMethod is PasswordTransformationMethod)
                        null
                    else
                        PasswordTransformationMethod.getInstance()
                    if (cursor >= 0) setSelection(cursor)
                    vm.q()
                }
            }
        }
    }
}
