/*
 * Handles taps in the emergency lock sheet: action 0 closes the sheet, and any other action
 * compares the typed password with the stored passcode. A match calls LockHelper.unlockDevice. In
 * the unlock sheet it also closes the sheet and its activity, while in other sheets an unlock is
 * refused whenever AppState reports a temporary block or a lockout. Every refusal, and a missing
 * passcode, shows the same short toast.
 */
package app.lock

import android.view.View
import android.widget.Toast
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.bottosheets.EmergencyLockBottomSheetFragment
import app.lock.LockHelper
import state.AppState
import tagpair.ActivityScopeHelper

class EmergencyLockClickListener(
    val fragment: EmergencyLockBottomSheetFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> fragment.dismiss()
            else -> {
                // The stored value has any double-quote characters stripped from both ends before
                // it is compared.
                val pin = ActivityScopeHelper.createActivityHelper(fragment.context).getValue("passcode")
                    ?.trim('"')

                // With no passcode saved nothing can match, so the tap ends after the toast.
                if (pin.isNullOrEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.settings_pincode),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

                try {
                    // The "unlock" type (the lock screen's sheet) unlocks, opening the grace, and
                    // closes the sheet and the lock screen under it.
                    if (fragment.type == "unlock") {
                        if (fragment.binding?.tvPassword?.text.toString() == pin) {
                            LockHelper.unlockDevice(fragment.requireContext())
                            fragment.dismiss()
                            fragment.activity?.finish()
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(R.string.settings_pincode),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        // Outside the unlock sheet, a correct password only counts when the device
                        // is neither temporarily blocked nor locked out. After unlocking it
                        // returns without dismissing the sheet.
                        if (!AppState.isTemporarilyBlocked() && !AppState.isLockedOut()) {

                            if (fragment.binding?.tvPassword?.text.toString() == pin) {
                                LockHelper.unlockDevice(fragment.requireContext())
                                return
                            }

                        }
                        // Reached both on a wrong password and on any blocked or locked-out state.
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.settings_pincode),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
