/*
 * Shows a block screen for the package named in the launching intent. It tries a full-screen
 * system overlay window first and falls back to the activity's own content when adding that window
 * fails. The lock_type extra picks the blocked-app panel or the limited panel, and every view
 * lookup goes through rootView so both display paths share the same code. Tapping the send-again
 * button sends an unblock request to the parent. The activity implements RepositoryListener:
 * onSuccessResponse records a RequestBlockedApps row, and onFailureResponse enables the button
 * again. Any pause removes the overlay and finishes the activity.
 */
package com.elravex.parentalcontrol.featuresList.appblocker.ui

import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.database.db.DatabaseHelper
import com.elravex.parentalcontrol.database.model.RequestBlockedApps
import com.elravex.parentalcontrol.databinding.ActivityBlockAppBinding
import app.db.DatabaseManager
import app.guard.Prefs
import app.lock.LockHelper
import com.elravex.parentalcontrol.featuresList.appblocker.model.PushWatchlistBlacklist
import com.elravex.parentalcontrol.network.repositories.RepoNotifyParent
import com.google.gson.Gson
import app.guard.AppUtils
import app.log.AppLog
import org.json.JSONObject
import java.sql.SQLException

class BlockAppActivity : AppCompatActivity(), BlockAppCallback,
    RepositoryListener {
    /**
     * Holds whichever root is on screen, the overlay view or the binding root, so the findViewById
     * calls below work on either path.
     */
    var rootView: View? = null
    var appName = ""
    var appPackageName = ""
    var isShownAsActivity: Boolean = false
    /**
     * "appBlocker" and "appLimit" each pick a layout. Any other value, including the text "null",
     * shows the limited panel without setting its title.
     */
    var lockType = ""
    var binding: ActivityBlockAppBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.makeStatusBarLight(this)
        // When addView throws, for example without overlay permission, the catch falls back to
        // setContentView. isShownAsActivity is false on the overlay path and true on the fallback.
        try {
            //System Alert Design
            rootView = LayoutInflater.from(this).inflate(R.layout.activity_block_app, null)
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            // TYPE_APPLICATION_OVERLAY draws above other apps. FLAG_NOT_FOCUSABLE keeps key input
            // away from this window, and FLAG_NOT_TOUCH_MODAL lets touches outside its bounds
            // reach the windows behind.
            val layoutParams = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT
            )
            layoutParams.gravity = Gravity.START or Gravity.TOP
            // On this path setContentView is never called, so the overlay carries the whole UI and
            // the activity's own window stays empty.
            windowManager.addView(rootView, layoutParams)
            isShownAsActivity = false
        } catch (ex: java.lang.Exception) {
            //Internal Design
            val fallbackBinding = ActivityBlockAppBinding.inflate(layoutInflater)
            // binding is set only on the fallback path, so the binding edits further down
            // apply only there.
            binding = fallbackBinding
            setContentView(fallbackBinding.root)
            rootView = fallbackBinding.root
            isShownAsActivity = true
        }
        val bundle = intent.extras
        if (bundle != null) {
            // Missing extras become the text "null". An unknown package (or one just removed)
            // shows the system's default icon.
            appPackageName = bundle.getString("package").toString()
            lockType = bundle.getString("lock_type").toString()
            val pm: PackageManager = packageManager
            val appIcon = try {
                pm.getApplicationIcon(appPackageName)
            } catch (e: PackageManager.NameNotFoundException) {
                pm.defaultActivityIcon
            }
            // Both panels get the icon, so whichever panel is made visible below shows it.
            rootView?.findViewById<AppCompatImageView>(R.id.iv_about_app)
                ?.setImageDrawable(appIcon)
            rootView?.findViewById<AppCompatImageView>(R.id.iv_about_app_limited)
                ?.setImageDrawable(appIcon)
            if (lockType == "appBlocker") {
                rootView?.findViewById<ConstraintLayout>(R.id.lv_blocked_app)?.visibility =
                    View.VISIBLE
                rootView?.findViewById<ConstraintLayout>(R.id.lv_limited_apps)?.visibility =
                    View.GONE
                // The label falls back to the literal "appName" when the package is not found. In
                // the other two branches appName keeps its empty start value, which requestUnblock
                // sends and onSuccessResponse stores.
                appName = try {
                    val ai = pm.getApplicationInfo(
                        appPackageName,
                        PackageManager.GET_META_DATA
                    )
                    pm.getApplicationLabel(ai).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    "appName"
                }
                // Example: with label "Chess" the text reads "familyguard blocked Chess app
                // because it is restricted by your parent."
                rootView?.findViewById<AppCompatTextView>(R.id.tv_alert_sent_des1)?.text =
                    "familyguard blocked $appName app because it is restricted by your parent."
                binding?.let {
                    it.ivAboutAppLimited.setImageResource(R.drawable.ic_app_blocker)
                }
                // onBackPressed goes through the dispatcher to the callback registered at the end
                // of onCreate, which finishes the activity.
                rootView?.findViewById<AppCompatImageView>(R.id.iv_back)
                    ?.setOnClickListener { onBackPressed() }
            } else if (lockType == "appLimit") {
                rootView?.findViewById<AppCompatTextView>(R.id.txt_appname_limited)?.text =
                    "App Limit Met"
                rootView?.findViewById<ConstraintLayout>(R.id.lv_blocked_app)?.visibility =
                    View.GONE
                rootView?.findViewById<ConstraintLayout>(R.id.lv_limited_apps)?.visibility =
                    View.VISIBLE
                rootView?.findViewById<AppCompatImageView>(R.id.iv_back)
                    ?.setOnClickListener { onBackPressed() }
            } else {
                rootView?.findViewById<ConstraintLayout>(R.id.lv_blocked_app)?.visibility =
                    View.GONE
                rootView?.findViewById<ConstraintLayout>(R.id.lv_limited_apps)?.visibility =
                    View.VISIBLE
                rootView?.findViewById<AppCompatImageView>(R.id.iv_back)
                    ?.setOnClickListener { onBackPressed() }
            }
        }
        // The clicked view is passed in, so requestUnblock disables the same button that
        // onFailureResponse enables again by its id.
        rootView?.findViewById<ConstraintLayout>(R.id.lv_send_again)?.setOnClickListener { requestUnblock(it) }
        // Registered with this activity as lifecycle owner and enabled from the start, so back
        // always finishes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Finishing on every pause means the block screen never stays behind once the user leaves it.
     */
    override fun onPause() {
        super.onPause()
        // Only the overlay path has a view attached to the window manager.
        // removeViewImmediate detaches it synchronously.
        if (!isShownAsActivity) {
            windowManager.removeViewImmediate(rootView)
        }
        finish()
    }

    /**
     * Asks the parent to unblock the app: a PushWatchlistBlacklist sent through the parent
     * notification call. The button stays disabled until the reply; onSuccessResponse records the
     * request, onFailureResponse enables the button again.
     */
    fun requestUnblock(button: View) {
        button.isEnabled = false
        // A Prefs instance is built before the static Prefs.getString reads child_id_child; the
        // instance itself is not kept.
        Prefs(this)
        val request = PushWatchlistBlacklist()
        request.app_name = appName
        request.child_id = Prefs.getString("child_id_child")
        request.push_type = "app_blocker"
        // The request carries the app name, the child id, push_type "app_blocker" and the current
        // time from LockHelper; Gson turns it into the JSON body.
        request.requested_time = LockHelper.currentTime()
        RepoNotifyParent(this).notifyParent(LockHelper.getApiTokenNew(this), Gson().toJson(request))
    }

    /**
     * Left empty; this screen acts only on onSuccessResponse and onFailureResponse.
     */
    override fun onAppListItem(appItem: JSONObject) {
    }

    /**
     * The key, error and msg are ignored; the only effect is that the button can be tapped again.
     */
    override fun onFailureResponse(key: String, error: String, msg: String) {
        rootView?.findViewById<ConstraintLayout>(R.id.lv_send_again)?.isEnabled = true
    }

    /**
     * The row marks the package as requested, storing is_requested as the string "1".
     */
    override fun onSuccessResponse(key: String, result: String) {
        val requestedApp = RequestBlockedApps()
        requestedApp.app_name = appName
        requestedApp.app_package_name = appPackageName
        requestedApp.is_requested = "1"
        val databaseManager = DatabaseManager.getInstance(this)
        try {
            val databaseHelper: DatabaseHelper = databaseManager.helper
            // The DAO is created on first use and kept on the helper, so later calls reuse it.
            if (databaseHelper.requestBlockedAppsDao == null) {
                databaseHelper.requestBlockedAppsDao =
                    databaseHelper.getDao(RequestBlockedApps::class.java)
            }
            // createOrUpdate inserts the row or updates an existing one with the same id.
            databaseHelper.requestBlockedAppsDao!!.createOrUpdate(requestedApp)
        } catch (e: SQLException) {
            // Only SQLException is caught and logged under the manager's tag, so the button
            // restyle below still runs.
            AppLog.error(databaseManager.tag, e.message)
        }
        // The new background is applied whatever the database outcome. isEnabled is not reset
        // here, so the button stays disabled and this screen cannot send a second request.
        rootView?.findViewById<ConstraintLayout>(R.id.lv_send_again)?.background =
            getDrawable(R.drawable.cus_light_pink_rounded_blocker_apps)
    }

    /**
     * Left empty; no result from this callback is used here.
     */
    override fun onResult(result: String) {
    }

    companion object {
        const val UNSET: Int = 0
    }
}
