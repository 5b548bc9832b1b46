package app.lock

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.guard.Prefs
import com.elravex.parentalcontrol.services.AppBlockerService
import com.elravex.parentalcontrol.services.HeartBeatService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers over the device's lock state, the child's session and HeartBeatService. */
object LockHelper {
    /** The access token the login stored; "" before login. */
    @JvmStatic
    fun getApiTokenNew(context: Context?): String {
        Prefs(context!!)
        return Prefs.getString("child_api_token_new").orEmpty()
    }

    /** True within the 2-minute grace that an emergency unlock (SST_EMERGENCY_UNLOCK) opens. */
    @JvmStatic
    fun isEmergencyUnlock(context: Context): Boolean {
        Prefs(context)
        val unlockedAt = Prefs.getString("SST_EMERGENCY_UNLOCK")?.toLongOrNull() ?: return false
        return System.currentTimeMillis() - unlockedAt in 0 until 2 * 60 * 1000
    }

    @JvmStatic
    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == HeartBeatService::class.java.name }
    }

    @JvmStatic
    fun startService(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, HeartBeatService::class.java))
    }

    /** A moment (ms since the epoch) as the time the app logs: "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    @JvmStatic
    fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

    /**
     * Lifts the emergency lock after the parent's PIN: the lock flags that HomeActivity.updateLockStatus
     * set (the EMERGENCY_LOCK pref, AppBlockerService.isEmergencyLock) are cleared, SST_EMERGENCY_UNLOCK
     * opens its 2-minute grace, and AppState.unlockEvent tells the lock holders.
     */
    @JvmStatic
    fun unlockDevice(context: Context) {
        Prefs(context)
        Prefs.putBoolean("EMERGENCY_LOCK", false)
        AppBlockerService.isEmergencyLock = false
        Prefs.putString("SST_EMERGENCY_UNLOCK", System.currentTimeMillis().toString())
        state.AppState.unlockEvent.postValue(true)
    }

    /**
     * After the right PIN on the uninstall / settings guard opened from inside the app: lets the user
     * through to this app's settings page (where it is uninstalled) and closes the guard.
     */
    @JvmStatic
    fun openAppDetailsSettings(activity: android.app.Activity) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(android.net.Uri.fromParts("package", activity.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
    /** The current local time as "yyyy-MM-dd HH:mm:ss", the form the uploads carry. */
    @JvmStatic
    fun currentTime(): String = formatTime(System.currentTimeMillis())
}
