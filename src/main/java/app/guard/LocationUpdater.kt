/*
 * Fills in street addresses for stored location rows that do not have one yet. It loads those
 * rows, requires an active Wi-Fi, cellular or Ethernet network, and reverse-geocodes each row's
 * coordinates through AppUtils.getAddressFromLocation. Successful results are written back keyed
 * by the coordinate strings. Every failure, for one row or for the whole pass, is swallowed, so an
 * unresolved row simply waits for a later call.
 */
package app.guard

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.db.DatabaseManager

class LocationUpdater(val context: Context, val appContext: Context){
    fun updateLocationAddresses() {

        try {
            // 1. Fetch all locations that still need an address
            val notUpdatedLocations = DatabaseManager.getInstance(context).getUnlocatedLocations()
            // A null or empty list returns before any network or geocoder work.
            if (notUpdatedLocations.isNullOrEmpty() || notUpdatedLocations.size <= 0) {
                return
            }

            // 2. Network check before starting the loop
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, or one lacking all three transports, nothing is written.
            val activeNetwork = connectivityManager.activeNetwork ?: return
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)

            val isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

            if (isConnected) {
                // 3. Loop through each unaddressed location
                for (location in notUpdatedLocations) {
                    try {
                        // A. Reverse Geocoding: Coordinates -> Address
                        val newAddress = AppUtils.getAddressFromLocation(
                            appContext,
                            location.latitude!!.toDouble(),
                            location.longitude!!.toDouble()
                        )

                        // B. Validation & Update
                        if (!newAddress.equals("Location not found") && newAddress.trim().length > 0
                        ) {

                            // 4. Update the database rows with these coordinates
                            DatabaseManager.getInstance(context).updateLocationAddress(
                                newAddress,
                                location.latitude.toString(),
                                location.longitude.toString()
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
