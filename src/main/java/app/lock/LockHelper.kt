package app.lock

import android.content.Context
import app.guard.Prefs

/** Helpers over the device's lock state and the child's session. */
object LockHelper {
    /** The access token the login stored; "" before login. */
    @JvmStatic
    fun getApiTokenNew(context: Context?): String {
        Prefs(context!!)
        return Prefs.getString("child_api_token_new").orEmpty()
    }
}
