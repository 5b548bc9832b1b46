package screentime

import android.content.Context
import app.guard.Prefs

/** Binds Prefs' store before the sync writes to it. */
object AppConstants {
    fun initialize(context: Context) {
        Prefs(context)
    }
}
