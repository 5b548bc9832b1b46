package storage

import android.content.Context
import app.guard.Prefs

/** Prefs' one store ("kidshieldChild") reached through an instance. */
object PreferenceStore {
    @JvmStatic
    fun getInstance(context: Context): PreferenceStore {
        Prefs(context)
        return this
    }

    fun getBoolean(key: String): Boolean = Prefs.getBoolean(key)
}
