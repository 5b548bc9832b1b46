package com.elravex.parentalcontrol.alarmManager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import android.os.SystemClock
import app.lock.LockHelper
import com.elravex.parentalcontrol.network.viewmodels.ViewModelDeviceState
import org.json.JSONObject
import app.screentime.LauncherContextHolder
import tagpair.ActivityScopeHelper

/**
 * The backup-upload cycle, armed by HeartBeatService's start: each tick arms the next one, uploads
 * today's screen time, asks InstallAppsUploadReceiver (UPLOAD_INSTALL_APPS) for the installed-app
 * backup and uploads the device state (ViewModelDeviceState). The period is BackupUploadCycleTime, the upload_cycle in minutes that ViewModelAppConfig
 * stores; until the configuration gives one it is [DEFAULT_CYCLE_MINUTES].
 */
class UploadCycleAlarm : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        schedule(context)
        LauncherContextHolder(context).uploadTodayUsage()
        context.sendBroadcast(Intent("UPLOAD_INSTALL_APPS").setPackage(context.packageName))
        ViewModelDeviceState(context, null).getDeviceState(deviceState(context).toString())
    }

    /** The battery and screen as the device reports them now. */
    private fun deviceState(context: Context): JSONObject {
        val battery = context.getSystemService(BatteryManager::class.java)
        return JSONObject()
            .put("battery_level", battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
            .put("charging", battery.isCharging)
            .put("screen_on", context.getSystemService(PowerManager::class.java).isInteractive)
            .put("time", LockHelper.currentTime())
    }

    companion object {
        const val DEFAULT_CYCLE_MINUTES = 15

        /** Arms the one cycle alarm a period from now; arming again replaces it. */
        @JvmStatic
        fun schedule(context: Context) {
            val minutes = ActivityScopeHelper.getPrefs(context).getInt("BackupUploadCycleTime")
                .takeIf { it > 0 } ?: DEFAULT_CYCLE_MINUTES
            val pending = PendingIntent.getBroadcast(
                context, 0, Intent(context, UploadCycleAlarm::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            context.getSystemService(AlarmManager::class.java).setAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + minutes * 60_000L, pending
            )
        }
    }
}
