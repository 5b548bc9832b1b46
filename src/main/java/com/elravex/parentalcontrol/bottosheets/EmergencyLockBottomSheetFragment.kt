/*
 * Asks for an emergency lock or unlock, depending on the type string passed to the constructor.
 * onCreateView inflates the layout, checks each required child and keeps seven views, including
 * the password field, in a LayoutBinding. onViewCreated focuses the password field, changes the
 * texts for "unlock" and wires both buttons. In unlock mode the confirm button goes through
 * EmergencyLockClickListener. In any other mode the sheet closes and the hosting HomeActivity
 * turns Wi-Fi off and records a lock. Any type other than exactly "unlock", including the default
 * "lock", takes the lock path.
 */
package com.elravex.parentalcontrol.bottosheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseBottomSheetFragment
import com.elravex.parentalcontrol.R
import app.lock.EmergencyLockClickListener
import com.elravex.parentalcontrol.activities.HomeActivity
import holders.LayoutBinding
import views.ViewLookup

class EmergencyLockBottomSheetFragment(val type:String = "lock") : BaseBottomSheetFragment() {

    private var _binding: LayoutBinding? = null
    /**
     * This getter is public, so code that holds this fragment can reach its views. It returns null
     * until onCreateView finishes successfully.
     */
    val binding get() = _binding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus moves to the password field as soon as the view exists, so typing can start
        // without a tap.
        binding?.tvPassword?.requestFocus()

        // Lock mode keeps the layout's own texts; only "unlock" replaces the title, the
        // description and the button label.
        if (type == "unlock") {
            binding?.tvAlertSent?.text = getString(R.string.emergency_unlock)
            binding?.tvAlertSentDes1?.text = getString(R.string.unlock_des)
            binding?.tvSendAgain?.text = getString(R.string.unlock)
        }

        // The close button uses the listener with code 0 in both modes.
        binding?.lvClose?.setOnClickListener(EmergencyLockClickListener(this, 0))

        binding?.lvSendAgain?.setOnClickListener {
            if (type == "unlock") {
                // The parent's PIN is checked first; only a match posts AppState.unlockEvent and closes the sheet.
                EmergencyLockClickListener(this, 1).onClick(it)
            } else {
                // The lock path closes the sheet first, turns Wi-Fi off, and then records the lock
                // with the current time, isAutoLock false and isEmergencyLockUntilOff true. Both
                // casts require HomeActivity as the host and throw ClassCastException under any
                // other activity.
                dismiss()
                (requireActivity() as HomeActivity).turnWifiOff()


                (requireActivity() as HomeActivity).updateLockStatus(
                    false,
                    System.currentTimeMillis(),
                    true,
                    isAutoLock = false,
                    isEmergencyLockUntilOff = true
                )
            }
        }


    }

    override fun getTheme(): Int = R.style.SheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        val view = inflater.inflate(R.layout.cus_emergency_lock_bottom_sheet, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.iv_about_app
        if ((ViewLookup.findChildView(view, R.id.iv_about_app) as AppCompatImageView?) != null) {
            missingId = R.id.iv_bar
            if ((ViewLookup.findChildView(view, R.id.iv_bar) as AppCompatImageView?) != null) {
                missingId = R.id.iv_name
                if ((ViewLookup.findChildView(view, R.id.iv_name) as AppCompatImageView?) != null) {
                    missingId = R.id.lv_close
                    val lvClose = ViewLookup.findChildView(view, R.id.lv_close) as ConstraintLayout?
                    if (lvClose != null) {
                        missingId = R.id.lv_name
                        if ((ViewLookup.findChildView(view, R.id.lv_name) as ConstraintLayout?) != null) {
                            missingId = R.id.lv_send_again
                            val lvSendAgain = ViewLookup.findChildView(view, R.id.lv_send_again) as ConstraintLayout?
                            if (lvSendAgain != null) {
                                missingId = R.id.tv_alert_sent
                                val tvAlertSent = ViewLookup.findChildView(view, R.id.tv_alert_sent) as AppCompatTextView?
                                if (tvAlertSent != null) {
                                    missingId = R.id.tv_alert_sent_des1
                                    val tvAlertSentDes1 =
                                        ViewLookup.findChildView(view, R.id.tv_alert_sent_des1) as AppCompatTextView?
                                    if (tvAlertSentDes1 != null) {
                                        missingId = R.id.tv_close
                                        if ((ViewLookup.findChildView(view, R.id.tv_close) as AppCompatTextView?) != null) {
                                            missingId = R.id.tv_password
                                            val tvPassword =
                                                ViewLookup.findChildView(view, R.id.tv_password) as AppCompatEditText?
                                            if (tvPassword != null) {
                                                missingId = R.id.tv_send_again
                                                val tvSendAgain =
                                                    ViewLookup.findChildView(view, R.id.tv_send_again) as AppCompatTextView?
                                                if (tvSendAgain != null) {
                                                    val root = view as ConstraintLayout
                                                    // The binding keeps every view that the listeners
                                                    // and the relabeling use. iv_about_app, iv_bar,
                                                    // iv_name, lv_name and tv_close are only checked for
                                                    // presence.
                                                    _binding = LayoutBinding(
                                                        root, lvClose, lvSendAgain,
                                                        tvAlertSent, tvAlertSentDes1, tvPassword, tvSendAgain
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without tv_password
        // leaves missingId at that id, and the exception names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
