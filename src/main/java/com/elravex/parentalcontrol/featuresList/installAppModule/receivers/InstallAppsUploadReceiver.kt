/*
 * Answers a custom UPLOAD_INSTALL_APPS broadcast by running SyncManager(context, 3).backupLogs().
 * A timestamp in the install_apps_prefs shared preferences throttles the calls, so a broadcast
 * less than 5000 ms after the last accepted one is ignored.
 */
package com.elravex.parentalcontrol.featuresList.installAppModule.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import app.sync.SyncManager

class InstallAppsUploadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "UPLOAD_INSTALL_APPS") {
            val sharedPrefs =
                context.getSharedPreferences("install_apps_prefs", Context.MODE_PRIVATE)
            // The default of 0 lets the first broadcast through. As an example, if the last upload
            // was at 10000 and the current time is 13000, the gap is 3000 and the broadcast is
            // skipped.
            val lastUploadTime = sharedPrefs.getLong("last_upload_time", 0)
            val currentTime = System.currentTimeMillis()

            Log.d("InstallAppsUploadReceiver", "onReceive: ---------")
            // ✅ 5 सेकंड (milliseconds में) limit चेक करना
            if (currentTime - lastUploadTime >= 5000) {
                // The timestamp is saved before backupLogs runs, so the 5000 ms window holds even
                // when the backup fails.
                sharedPrefs.edit { putLong("last_upload_time", currentTime) }
                SyncManager(context,3).backupLogs()
            }
        }
    }
}
