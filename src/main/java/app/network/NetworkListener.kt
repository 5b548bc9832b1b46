/*
 * Reacts to connectivity changes reported by ConnectivityManager. When a network becomes available
 * it clears a saved pending-day flag and then runs the optional available callback; when one is
 * lost it runs the optional lost callback. Either callback may be null, in which case only the
 * logging and flag handling happen.
 */
package app.network

import activity.tracking.VoidCallback
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import tagpair.ActivityScopeHelper

class NetworkListener(
    val context: Context,
    val onAvailableCallback: VoidCallback?,
    val onLostCallback: VoidCallback?
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.i("NetworkListener", "Network available — notifying socket")
        val helper = ActivityScopeHelper.createActivityHelper(context)
        // The flag is cleared before the callback runs, so code in the callback already sees it as
        // false.
        val isDayActionPending = helper.getBoolean("KEY_DAY_ACTION_PENDING")
        if (isDayActionPending) {
            Log.i("NetworkListener", "Internet restored — clearing pending day task")
            helper.saveBoolean(
                "KEY_DAY_ACTION_PENDING",
                false
            )

        }
        onAvailableCallback?.invoke()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.w("NetworkListener", "Network lost — notifying socket to stop stale reconnects")
        onLostCallback?.invoke()
    }
}
