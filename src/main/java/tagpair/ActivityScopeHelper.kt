package tagpair

import android.content.Context
import app.guard.Prefs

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

    /** Binds Prefs' store to [context] (the PIN pad's name for getInstance). */
    @JvmStatic
    fun getScope(context: Context): ActivityScopeHelper = getInstance(context)

    /** The store for [context], or the one already bound when the caller has no context yet. */
    @JvmStatic
    fun createActivityHelper(context: Context?): ActivityScopeHelper {
        if (context != null) Prefs(context)
        return this
    }

    /** The string stored under [key], or null when it is absent. */
    fun getValue(key: String): String? =
        if (Prefs.mPreferences.contains(key)) Prefs.getString(key) else null
}
