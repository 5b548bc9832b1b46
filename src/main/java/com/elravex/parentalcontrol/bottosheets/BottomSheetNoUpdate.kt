/*
 * Shows the installed app's version name and code, and closes when its main button is tapped.
 * onCreateView inflates the layout, confirms that each required child exists and wraps three of
 * them in a DeniedScope. onViewCreated then reads the package info and sets the label text and the
 * click listener through that holder. The holder is set only when every lookup succeeds, so the
 * null-safe binding calls in onViewCreated either run on a complete set of views or are skipped.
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
import base.BaseBottomSheetFragment
import com.elravex.parentalcontrol.R
import tagpair.DeniedScope
import views.ViewLookup

class BottomSheetNoUpdate : BaseBottomSheetFragment() {

    /**
     * Assigned only at the end of a successful onCreateView and read through the nullable getter
     * below, so it stays null if inflation fails.
     */
    private var _binding: DeniedScope? = null

    private val binding get() = _binding
    /**
     * Both values keep their defaults of 0 and an empty string until onViewCreated reads them from
     * the package manager.
     */
    var versionCode = 0
    var versionName = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        versionCode = requireActivity().baseContext.packageManager
            .getPackageInfo(requireActivity().baseContext.packageName, 0).versionCode
        // The label is the localized prefix, then the version name, then the code, separated by
        // spaces; for name 3.2 and code 32 it ends in "3.2 32".
        versionName = requireActivity().baseContext.packageManager
            .getPackageInfo(requireActivity().baseContext.packageName, 0).versionName.toString()

        (binding?.secondaryView as AppCompatTextView?)?.text = getString(R.string.current_version1)+" "+versionName+" "+versionCode

        // Tapping the view exposed as primaryView only closes the sheet.
        binding?.primaryView?.setOnClickListener {
            dismiss()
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
        val view = inflater.inflate(R.layout.update_no_bottom_sheet, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.iv_about_app
        if ((ViewLookup.findChildView(view, R.id.iv_about_app) as AppCompatImageView?) != null) {
            missingId = R.id.iv_bar
            if ((ViewLookup.findChildView(view, R.id.iv_bar) as AppCompatImageView?) != null) {
                missingId = R.id.lv_send_again
                val lvSendAgain = ViewLookup.findChildView(view, R.id.lv_send_again) as ConstraintLayout?
                if (lvSendAgain != null) {
                    missingId = R.id.tv_alert_sent
                    if ((ViewLookup.findChildView(view, R.id.tv_alert_sent) as AppCompatTextView?) != null) {
                        missingId = R.id.tv_alert_sent_des1
                        if ((ViewLookup.findChildView(view, R.id.tv_alert_sent_des1) as AppCompatTextView?) != null) {
                            missingId = R.id.tv_current_version
                            val tvCurrentVersion =
                                ViewLookup.findChildView(view, R.id.tv_current_version) as AppCompatTextView?
                            if (tvCurrentVersion != null) {
                                missingId = R.id.tv_send_again
                                if ((ViewLookup.findChildView(view, R.id.tv_send_again) as AppCompatTextView?) != null) {
                                    val root = view as ConstraintLayout
                                    // Only the root, lv_send_again and tv_current_version are
                                    // stored; the image views and the other text views are checked
                                    // for presence but not kept.
                                    _binding = DeniedScope(root, lvSendAgain, tvCurrentVersion, 22)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form, so if tv_send_again were absent the
        // exception would name that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
