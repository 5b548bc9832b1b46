package app.lock

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.guard.Prefs
import com.elravex.parentalcontrol.services.HeartBeatService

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

    /** The current local time as "yyyy-MM-dd HH:mm:ss", the form the uploads carry. */
    @JvmStatic
    fun currentTime(): String =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date())
}
