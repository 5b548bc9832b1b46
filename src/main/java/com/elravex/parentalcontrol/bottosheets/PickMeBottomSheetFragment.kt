/*
 * Shows a sheet whose two buttons pass codes 0 and 1 to PickMeClickListener, and which also
 * listens for a close signal from other components. onCreateView inflates the layout, checks its
 * children and keeps the root and both buttons in a ChoreographerWrapper. onViewCreated wires the
 * buttons and registers the receiver, and onDestroyView unregisters it. Registration follows the
 * view lifecycle, so a recreated view registers again only after the previous registration was
 * removed.
 */
package com.elravex.parentalcontrol.bottosheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseBottomSheetFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elravex.parentalcontrol.R
import app.lock.PickMeClickListener
import tagpair.ChoreographerWrapper
import views.ViewLookup

/**
 * Bottom sheet that closes on either button or on an "ACTION_FINISH_BOTTOM_SHEET" broadcast sent
 * through LocalBroadcastManager.
 */
class PickMeBottomSheetFragment : BaseBottomSheetFragment() {

    private var _binding: ChoreographerWrapper? = null
    private val binding get() = _binding
    /**
     * The receiver is held in a field so that the instance given to registerReceiver is the same
     * one later passed to unregisterReceiver.
     */
    private val closeBottomSheet = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            Log.d("closeBottomSheet", "onReceive: ${intent.action}")
            // dismiss commits a fragment transaction, which throws IllegalStateException once the
            // state is saved. In that case the broadcast is ignored and the sheet stays open.
            if (!isStateSaved) {
                dismiss()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Code 0 goes to lv_close and code 1 to lv_send_again; what each code does is decided
        // inside PickMeClickListener.
        binding?.lvClose?.setOnClickListener(PickMeClickListener(this, 0))
        binding?.lvSendAgain?.setOnClickListener(PickMeClickListener(this, 1))


        // The receiver is registered once per created view and is paired with the unregister call
        // in onDestroyView. Without that call, the manager would keep this fragment reachable
        // after its view is gone.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(closeBottomSheet, IntentFilter("ACTION_FINISH_BOTTOM_SHEET"))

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
        val view = inflater.inflate(R.layout.cus_pick_me_bottom_sheet, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.iv_about_app
        if ((ViewLookup.findChildView(view, R.id.iv_about_app) as AppCompatImageView?) != null) {
            missingId = R.id.iv_bar
            if ((ViewLookup.findChildView(view, R.id.iv_bar) as AppCompatImageView?) != null) {
                missingId = R.id.lv_close
                val lvClose = ViewLookup.findChildView(view, R.id.lv_close) as ConstraintLayout?
                if (lvClose != null) {
                    missingId = R.id.lv_send_again
                    val lvSendAgain = ViewLookup.findChildView(view, R.id.lv_send_again) as ConstraintLayout?
                    if (lvSendAgain != null) {
                        missingId = R.id.tv_alert_sent
                        if ((ViewLookup.findChildView(view, R.id.tv_alert_sent) as AppCompatTextView?) != null) {
                            missingId = R.id.tv_alert_sent_des1
                            if ((ViewLookup.findChildView(view, R.id.tv_alert_sent_des1) as AppCompatTextView?) != null) {
                                missingId = R.id.tv_close
                                if ((ViewLookup.findChildView(view, R.id.tv_close) as AppCompatTextView?) != null) {
                                    missingId = R.id.tv_send_again
                                    if ((ViewLookup.findChildView(view, R.id.tv_send_again) as AppCompatTextView?) != null) {
                                        val root = view as ConstraintLayout
                                        // Only the root and the two buttons are stored; the image
                                        // views and text views are checked for presence but not
                                        // kept.
                                        _binding = ChoreographerWrapper(root, lvClose, lvSendAgain)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first absent view; for example, a layout without tv_close reports
        // tv_close.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This runs for each destroyed view and undoes the registration made in onViewCreated, so
        // a broadcast that arrives later no longer reaches this fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(closeBottomSheet)
    }
}
