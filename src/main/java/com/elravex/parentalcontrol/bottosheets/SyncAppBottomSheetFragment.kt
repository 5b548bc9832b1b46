/*
 * Builds a full-screen bottom sheet from a layout and checks that eight named child views exist.
 * It then keeps the root and the two ConstraintLayout children in a DeniedScope binding.
 * onCreateView must run first: it either fills binding or throws, naming the first absent child.
 * onViewCreated then gives each of the binding's two views a SyncAppClickListener built from this
 * fragment and a code of 0 or 1.
 */
package com.elravex.parentalcontrol.bottosheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lock.SyncAppClickListener
import base.BaseBottomSheetFragment
import com.elravex.parentalcontrol.R
import tagpair.DeniedScope
import views.ViewLookup as ViewFinder

class SyncAppBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Null until onCreateView passes every check, and the safe calls in onViewCreated skip the
     * listeners while it stays null.
     */
    var binding: DeniedScope? = null

    override fun getTheme(): Int {
        return R.style.SheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Because of the safe calls, no flag is set when the dialog or its window does not exist
        // yet.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val view: View = inflater.inflate(R.layout.cus_sync_app_bottom_sheet, container, false)

        // Every required child must exist; otherwise report the first missing id
        var missingId = R.id.iv_about_app
        // missingId is moved forward before each lookup, so a failed lookup leaves it on that id;
        // with iv_about_app and iv_bar found but lv_close absent, the message names lv_close.
        if ((ViewFinder.findChildView(view, R.id.iv_about_app) as AppCompatImageView?) != null) {
            missingId = R.id.iv_bar
            if ((ViewFinder.findChildView(view, R.id.iv_bar) as AppCompatImageView?) != null) {
                missingId = R.id.lv_close
                val closeLayout = ViewFinder.findChildView(view, R.id.lv_close) as ConstraintLayout?
                if (closeLayout != null) {
                    missingId = R.id.lv_send_again
                    val sendAgainLayout = ViewFinder.findChildView(view, R.id.lv_send_again) as ConstraintLayout?
                    if (sendAgainLayout != null) {
                        missingId = R.id.tv_alert_sent
                        if ((ViewFinder.findChildView(view, R.id.tv_alert_sent) as AppCompatTextView?) != null) {
                            missingId = R.id.tv_alert_sent_des1
                            if ((ViewFinder.findChildView(view, R.id.tv_alert_sent_des1) as AppCompatTextView?) != null) {
                                missingId = R.id.tv_close
                                if ((ViewFinder.findChildView(view, R.id.tv_close) as AppCompatTextView?) != null) {
                                    missingId = R.id.tv_send_again
                                    if ((ViewFinder.findChildView(view, R.id.tv_send_again) as AppCompatTextView?) != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = DeniedScope(root, closeLayout, sendAgainLayout, 21)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { it.primaryView.setOnClickListener(SyncAppClickListener(this, 0)) }
        binding?.let { it.secondaryView.setOnClickListener(SyncAppClickListener(this, 1)) }

    }

}
