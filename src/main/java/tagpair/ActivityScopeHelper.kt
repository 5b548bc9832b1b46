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

    /** Opens Prefs' store for context; the caller then uses Prefs' accessors. */
    @JvmStatic
    fun getPrefs(context: Context): Prefs = Prefs(context)
}
