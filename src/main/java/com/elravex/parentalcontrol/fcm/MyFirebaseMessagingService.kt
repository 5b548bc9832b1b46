/*
 * Handles Firebase push messages by reading the data payload's "type" value. Most types call
 * ViewModelControlList.getControlsList, and some also start more work: an AppBlockerSync, a
 * delayed f0_2 task or a pin code fetch. "deactivate" with subtype "account" wipes local state,
 * drops device admin and ends the process. onNewToken stores each new push token under gcm_reg_id
 * and PushToken, the same two keys the deactivate path blanks. lastBody is instance state that
 * each data message overwrites.
 */
package com.elravex.parentalcontrol.fcm

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.f0_2
import app.blocker.AppBlockerSync
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elravex.parentalcontrol.network.viewmodels.ViewModelActivatePinCode
import com.elravex.parentalcontrol.network.viewmodels.ViewModelControlList
import com.elravex.parentalcontrol.receivers.AppReceiver
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver
import app.db.DatabaseManager
import app.guard.AppUtils
import app.guard.Prefs
import app.tabs.TabIndicatorUpdater
import tagpair.ActivityScopeHelper
import kotlin.system.exitProcess

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val logTag: String = "GCMIntentService"

    companion object {
        const val NO_ACTION: Int = 0
    }

    /**
     * Holds the body of the latest data message only; each message with data replaces it.
     */
    var lastBody: String = ""
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Only the data map is read, so a message whose data map is empty does nothing here.
        if (message.data.isNotEmpty()) {
            val title = message.data["title"].toString()
            // toString() on a missing key gives the text "null", which is not empty, so the
            // "message" key is used only when "body" is present but empty.
            lastBody = message.data["body"].toString()
            if (lastBody == "" || lastBody.isEmpty()) {
                lastBody = message.data["message"].toString()
            }
            // A missing or empty type skips dispatch, and an unknown type matches no branch
            // because the when has no else.
            if (message.data["type"] != null && message.data["type"]?.isNotEmpty() == true) {
                val notifyType = message.data["type"]
                Log.d(logTag, "....................push type.........=" + notifyType)
                when (notifyType) {
                    "deactivate" -> {
                        Log.d(logTag, "handleNotification:  deactivate")
                        val subTypeMessage: String? = message.data["subtype"]
                        Log.d(logTag, "subType:  " + subTypeMessage)
                        // Any other subtype, including none, is only logged.
                        if (subTypeMessage == "account") {
                            Log.d("Utilities", "         Initiate Deactivate Protocol")
                            try {
                                // AppReceiver is disabled first; DONT_KILL_APP keeps the process
                                // alive so the remaining steps still run.
                                packageManager.setComponentEnabledSetting(
                                    ComponentName(this, AppReceiver::class.java),
                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                    PackageManager.DONT_KILL_APP
                                )
                                ActivityScopeHelper.scopeFor(this).putBoolean("is_login", false)
                                ActivityScopeHelper.scopeFor(this).putBoolean("is_profile_updated", false)
                                ActivityScopeHelper.scopeFor(this).putBoolean("is_First_Time", false)
                                ActivityScopeHelper.scopeFor(this).putString("passcode", "")
                                ActivityScopeHelper.scopeFor(this).putString("child_api_token_new", "")
                                ActivityScopeHelper.scopeFor(this).putBoolean("access_control_in_progress", false)
                                ActivityScopeHelper.scopeFor(this).putString("gcm_reg_id", "")
                                ActivityScopeHelper.scopeFor(this).putBoolean("gcm_registered", false)
                                ActivityScopeHelper.scopeFor(this).putBoolean("FAMILY_PAUSE_ENABLE", false)
                                ActivityScopeHelper.scopeFor(this).putBoolean("familyPause", false)
                                ActivityScopeHelper.scopeFor(this).putBoolean("isProtectUnInstallEnable", false)
                                ActivityScopeHelper.scopeFor(this).putString("PushToken", "")
                                ActivityScopeHelper.scopeFor(this).putBoolean("AutoStart", false)
                                // clear() removes every key in mPreferences, and apply() writes
                                // the change to disk in the background.
                                ActivityScopeHelper.scopeFor(this).mPreferences.edit().clear().apply()
                                val adminComponent = ComponentName(this, MyDeviceAdminReceiver::class.java)
                                val devicePolicyManager =
                                    getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager?
                                devicePolicyManager?.removeActiveAdmin(adminComponent)
                                // child_activated is written after the clear above.
                                ActivityScopeHelper.scopeFor(this).putBoolean("child_activated", false)
                                DatabaseManager.getInstance(this).clearDatabase()
                                // This inner try means a failing pm clear is only logged and the
                                // exit below is still posted. A failure at any earlier step jumps
                                // to the outer catch, so the process keeps running.
                                try {
                                    Runtime.getRuntime().exec("pm clear " + packageName)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.d(
                                        "Utilities",
                                        "clearing initiateDeactivateAccount: " + e.localizedMessage
                                    )
                                }
                                // exitProcess(0) runs on the main thread when its looper reaches
                                // the posted task, and ends the process with status 0.
                                Handler(Looper.getMainLooper()).post { exitProcess(0) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.d("Utilities", "initiateDeactivateAccount: " + e.localizedMessage)
                            }
                        }
                    }

                    "family_locator" -> {
                        // The request only refreshes the stored controls; nothing is read back here.
                        ViewModelControlList(this).getControlsList()
                        Log.d(logTag, "handleNotification: family_locator")
                    }

                    "app_blocker" -> {
                        Log.d(logTag, "handleSyncSettings: ---------APP_BLOCKER_IDENTIFIER push is Enable")
                        ViewModelControlList(this).getControlsList()
                        // AppBlockerSync is started right after the controls list call, in the
                        // same branch.
                        AppBlockerSync(this).start()
                    }

                    "pass_code" -> {
                        // For this type the controls list is not refreshed; only the pin code is
                        // fetched, with a new TabIndicatorUpdater.
                        ViewModelActivatePinCode(this, TabIndicatorUpdater()).getPinCode()
                    }

                    "daily_limit" -> {
                        Log.d(logTag, " push type daily_limit......")
                        ViewModelControlList(this).getControlsList()
                        // f0_2(29, this).run() is posted to run on the main thread 2000 ms later.
                        // The fixed delay is not tied to the controls request above.
                        Handler(Looper.getMainLooper()).postDelayed({
                            f0_2(29, this).run()
                        }, 2000)
                    }

                    "apps" -> {
                        Log.d(logTag, " push type apps......")
                        ViewModelControlList(this).getControlsList()
                    }

                    "block_internet" -> {
                        Log.d(logTag, " push type apps......")
                        ViewModelControlList(this).getControlsList()
                    }

                    "instant_block" -> {
                        // Only the log differs; the handling is the same controls refresh used for
                        // apps, block_internet and safe_search.
                        Log.d(
                            logTag,
                            "handleSyncSettings: ---------" + message.data["subtype"]
                        )
                        ViewModelControlList(this).getControlsList()
                    }
                    "safe_search" -> {
                        Log.d(logTag, " push type apps......")
                        ViewModelControlList(this).getControlsList()
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("newToken", token)
        AppUtils.getPreferences(this, this)
        // The token goes to two stores: Prefs under gcm_reg_id and the ActivityScopeHelper scope
        // under PushToken.
        Prefs.putString("gcm_reg_id", token)
        ActivityScopeHelper.scopeFor(this).putString("PushToken", token)
    }
}
