package com.elravex.parentalcontrol.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import app.guard.LocationTracker
import app.lock.LockHelper
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.alarmManager.UploadCycleAlarm
import com.elravex.parentalcontrol.featuresList.installAppModule.receivers.AppInstallReceiver
import com.elravex.parentalcontrol.network.viewmodels.ViewModelAppConfig
import com.elravex.parentalcontrol.receivers.AppReceiver
import com.elravex.parentalcontrol.receivers.ScreenReceiver
import com.elravex.parentalcontrol.socket.ChildSocketManager
import compat.ForegroundCompat
import tagpair.ActivityScopeHelper

/**
 * The foreground service whose running the app watches (LockHelper.isServiceRunning / startService).
 * While it runs it keeps the watchdog alarm armed, listens for the screen being unlocked
 * (ScreenReceiver, and AppReceiver's presence sync), holds the presence socket of a logged-in child
 * and tracks the child's location (LocationTracker, on the settings of each start). It hears apps
 * being installed and removed (AppInstallReceiver) and each start arms the backup-upload cycle
 * (UploadCycleAlarm: screen time and the installed-app list).
 */
class HeartBeatService : Service() {

    companion object {
        private const val TAG = "HeartBeatService"
        const val CHANNEL_ID = "heartbeat_channel"
    }

    private val registeredReceivers = mutableListOf<BroadcastReceiver>()
    private var socketManager: ChildSocketManager? = null
    private var locationTracker: LocationTracker? = null

    override fun onCreate() {
        super.onCreate()
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Protection", NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Protection is on")
            .setSmallIcon(R.drawable.app_version_icon)
            .setOngoing(true)
            .build()
        ForegroundCompat.startForeground(this, notification)

        // Screen unlock (USER_PRESENT) reaches only receivers registered at run time.
        val filter = IntentFilter(Intent.ACTION_USER_PRESENT)
        for (receiver in listOf(ScreenReceiver(), AppReceiver())) {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            registeredReceivers.add(receiver)
        }
        // From Android 8 PACKAGE_ADDED too reaches only receivers registered at run time.
        val packageFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED); addDataScheme("package") }
        registeredReceivers.add(AppInstallReceiver().also { ContextCompat.registerReceiver(this, it, packageFilter, ContextCompat.RECEIVER_NOT_EXPORTED) })
        locationTracker = LocationTracker(this)
        // The app configuration (background periods, the DNS filter) is fetched each time the heartbeat starts.
        ViewModelAppConfig(this, null).getAppConfigList()
        // Safe internet and the internet blocker follow the stored controls again (after a boot too) once the VPN consent is held.
        if (VpnService.prepare(this) == null) DnsVpnService.followControls(this)
        Log.d(TAG, "created")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ActivityScopeHelper.scheduleWatchdog(this)
        UploadCycleAlarm.schedule(this)
        locationTracker?.start()
        // The socket needs the token the login stored; before login there is nothing to connect.
        if (socketManager == null && LockHelper.getApiTokenNew(this).isNotEmpty()) {
            socketManager = ChildSocketManager(this, null).also { it.connect() }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        registeredReceivers.forEach {
            try {
                unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "receiver was not registered", e)
            }
        }
        registeredReceivers.clear()
        socketManager?.disconnect()
        socketManager = null
        locationTracker?.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
