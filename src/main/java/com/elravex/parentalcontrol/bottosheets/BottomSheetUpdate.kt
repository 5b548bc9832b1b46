/*
 * Loads the stored update version and shows it under a localized label, with two buttons handled
 * by ExpandStatusBarClickListener. onCreateView inflates the layout, confirms that each required
 * child exists, and keeps the root, lv_close, lv_send_again and tv_current_version in an
 * InfoBinding. onViewCreated then reads the UpdateAPKModel rows through the shared DatabaseManager
 * helper and writes the first row's version into tv_current_version. The two methods must run in
 * that order, because the text and the listeners are applied through the binding that onCreateView
 * sets.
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
import app.lock.ExpandStatusBarClickListener
import com.elravex.parentalcontrol.database.db.DatabaseHelper
import com.elravex.parentalcontrol.database.model.UpdateAPKModel
import app.db.DatabaseManager
import java.sql.SQLException
import app.binding.InfoBinding
import views.ViewLookup

/**
 * Bottom sheet that shows the version number stored in the UpdateAPKModel table; its buttons work
 * through ExpandStatusBarClickListener.
 */
class BottomSheetUpdate : BaseBottomSheetFragment() {

    private var _binding: InfoBinding? = null
    private val binding get() = _binding
    /**
     * Holds the first row's version_number after onViewCreated and is empty until then.
     */
    var version = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val databaseManager = DatabaseManager.getInstance(requireContext())
        val list: List<UpdateAPKModel>? = try {
            val databaseHelper: DatabaseHelper = databaseManager.helper
            // The DAO is created once and cached on the shared helper, so later calls reuse it
            // instead of requesting a new one.
            if (databaseHelper.updateApkDao == null) {
                databaseHelper.updateApkDao = databaseHelper.getDao(UpdateAPKModel::class.java)
            }
            databaseHelper.updateApkDao!!.queryForAll()
        } catch (e: SQLException) {
            e.localizedMessage
            null
        }
        // At least one row with a non-null version_number is needed, because a null list, an empty
        // list or a null field throws on this line. When there are several rows, only the first
        // one returned by queryForAll is shown.
        version = list!![0].version_number!!
        // With version "5" the text is the localized version label, a space, and then 5.
        binding?.tvCurrentVersion?.text = getString(R.string.version)+" "+version

        // lv_send_again pulls down the notification shade, lv_close closes the sheet.
        binding?.lvSendAgain?.setOnClickListener(ExpandStatusBarClickListener(this, 0))
        binding?.lvClose?.setOnClickListener(ExpandStatusBarClickListener(this, 1))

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
        val view = inflater.inflate(R.layout.update_bottom_sheet, container, false)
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
                                    missingId = R.id.tv_current_version
                                    val tvCurrentVersion =
                                        ViewLookup.findChildView(view, R.id.tv_current_version) as AppCompatTextView?
                                    if (tvCurrentVersion != null) {
                                        missingId = R.id.tv_send_again
                                        if ((ViewLookup.findChildView(view, R.id.tv_send_again) as AppCompatTextView?) != null) {
                                            val root = view as ConstraintLayout
                                            // Only these four views are stored; the two image
                                            // views and the remaining text views are checked for
                                            // presence but not kept.
                                            _binding = InfoBinding(root, lvClose, lvSendAgain, tvCurrentVersion)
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
        // missingId still holds the first id whose lookup returned null, so if lv_close is absent
        // the exception names lv_close even though the later views were never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
