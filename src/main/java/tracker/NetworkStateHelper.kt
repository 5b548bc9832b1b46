/*
 * Builds a NetworkState snapshot in one call, reading connection, validation, metering and roaming
 * for the active network at that moment.
 */
package tracker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import constraints.NetworkState
import futurebridge.Logger

/**
 * A utility class for getting the current [NetworkState].
 */
internal object NetworkStateHelper {
    val TAG = Logger.tagWithPrefix("NetworkStateTracker")

    fun activeNetworkState(manager: ConnectivityManager): NetworkState {
        val activeNetworkInfo = manager.activeNetworkInfo
        // A missing active network info counts as not connected.
        val connected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        var validated = false
        // A SecurityException while reading capabilities is logged and leaves validated false,
        // rather than failing the whole snapshot.
        try {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            validated =
                capabilities != null && capabilities.hasCapability(
                    NetworkCapabilities
                        .NET_CAPABILITY_VALIDATED
                )
        } catch (exception: SecurityException) {
            Logger.get().error(TAG, "Unable to validate active network", exception)
        }
        val metered = manager.isActiveNetworkMetered
        // This is also false when there is no network info, so a missing network is never reported
        // as not roaming.
        val notRoaming = (activeNetworkInfo != null) &&
                !activeNetworkInfo.isRoaming
        // connected, validated, metered, not roaming
        return NetworkState(
            connected,
            validated,
            metered,
            notRoaming
        )
    }
}
