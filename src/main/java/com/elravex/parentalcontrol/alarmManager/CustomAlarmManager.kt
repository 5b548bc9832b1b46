package com.elravex.parentalcontrol.alarmManager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.elravex.parentalcontrol.services.HeartBeatService
import tagpair.ActivityScopeHelper
import app.lock.LockHelper
import app.log.AppLog

/**
 * Watchdog alarm receiver: restarts HeartBeatService when it is not running
 * and re-arms the next watchdog tick.
 */
class CustomAlarmManager : BroadcastReceiver() {

    /**
     * A null context skips both the restart and the re-arm, so no further watchdog tick is
     * scheduled from this call.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            try {
                if (LockHelper.isServiceRunning(context)) {
                    AppLog.info("CustomAlarmManager", "HeartBeatService is already running")
                } else {
                    AppLog.warn("CustomAlarmManager", "HeartBeatService not running — restarting")
                    val serviceIntent = Intent(context, HeartBeatService::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startForegroundService(serviceIntent)
                }

                // Re-armed whether or not a restart was needed. If the restart throws (a refused
                // background start), the catch re-arms instead, so the chain is still renewed.
                ActivityScopeHelper.scheduleWatchdog(context)
                Log.d("CustomAlarmManager", "Watchdog re-armed for next 300s")
            } catch (e: Exception) {
                Log.e("CustomAlarmManager", "onReceive error", e)
                ActivityScopeHelper.scheduleWatchdog(context)
            }
        }
    }

}
