package holder

import android.content.Context
import app.guard.AppUtils
import app.guard.Prefs

/** Opens Prefs' shared store for a screen before it reads or writes a flag. */
object CompatBridge {
    @JvmStatic
    fun obtain(context: Context): Prefs = AppUtils.getPreferences(context, context)
}
