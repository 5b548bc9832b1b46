package tagpair

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.guard.Prefs
import com.elravex.parentalcontrol.alarmManager.CustomAlarmManager

/** Prefs' one store ("kidshieldChild") reached through an instance, under the names the callers use. */
object ActivityScopeHelper {
    @JvmStatic
    fun getInstance(context: Context): ActivityScopeHelper {
        Prefs(context)
        return this
    }

    @JvmStatic
    fun scopeFor(context: Context): ActivityScopeHelper = getInstance(context)

    fun getBoolean(key: String): Boolean = Prefs.getBoolean(key)

    fun saveBoolean(key: String, value: Boolean) = Prefs.putBoolean(key, value)

    /** The watchdog period: CustomAlarmManager runs this long after each arming and arms the next. */
    const val WATCHDOG_INTERVAL_MS = 300_000L

    /**
     * Arms the one watchdog alarm (CustomAlarmManager) 300 s from now; arming again replaces it.
     * Exact while idle where the app may set exact alarms, otherwise inexact while idle.
     */
    @JvmStatic
    fun scheduleWatchdog(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pending = PendingIntent.getBroadcast(
            context, 0, Intent(context, CustomAlarmManager::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val triggerAt = SystemClock.elapsedRealtime() + WATCHDOG_INTERVAL_MS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pending)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pending)
        }
    }

    /** After a reboot or an app update no alarm is left: the watchdog chain is armed again. */
    @JvmStatic
    fun resumeAfterRestart(context: Context) {
        getInstance(context)
        scheduleWatchdog(context)
        Log.i("ActivityScopeHelper", "Protection resumed after restart: watchdog armed")
    }
    /** Binds Prefs' store to [context] (the PIN pad's name for getInstance). */
    @JvmStatic
    fun getScope(context: Context): ActivityScopeHelper = getInstance(context)

    /** Prefs' accessors (putString, putInt, ...) over the store, bound to context when one is given. */
    @JvmStatic
    fun getPrefs(context: Context?): Prefs.Companion {
        if (context != null) Prefs(context)
        return Prefs
    }

    /** The helper over the store, bound to context when one is given. */
    @JvmStatic
    fun createActivityHelper(context: Context?): ActivityScopeHelper {
        if (context != null) Prefs(context)
        return this
    }

    /** The string stored under [key], or null when it is absent. */
    fun getValue(key: String): String? =
        if (Prefs.mPreferences.contains(key)) Prefs.getString(key) else null

    fun saveValue(key: String, value: String) = Prefs.putString(key, value)

    fun putBoolean(key: String, value: Boolean) = Prefs.putBoolean(key, value)

    fun putString(key: String, value: String) = Prefs.putString(key, value)

    val mPreferences: android.content.SharedPreferences get() = Prefs.mPreferences

    /** BouncyCastle's PrivateKeyInfoFactory (LIB callers): the key's PKCS#8 encoding. */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun encode(info: keyinfo.PrivateKeyData, attributes: asn1.AttributeSet?): java.security.spec.PKCS8EncodedKeySpec =
        java.security.spec.PKCS8EncodedKeySpec(info.encoded)

    @JvmStatic
    fun toPrivateKeyInfo(key: app.crypto.AsymmetricKey, attributes: app.encoding.KeyAttributes?): java.security.spec.PKCS8EncodedKeySpec =
        java.security.spec.PKCS8EncodedKeySpec(key.keyData)
}
