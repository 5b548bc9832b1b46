package app.guard

import com.elravex.parentalcontrol.network.viewmodels.ViewModelFamilyLocator
import com.google.gson.Gson
import u7.UploadCallback
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import app.db.DatabaseManager
import app.lock.LockHelper
import com.elravex.parentalcontrol.database.model.DeviceLocationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The child's location from Android's location service (GPS and network providers), at most every
 * location_interval minutes and location_distance metres: the settings ViewModelAppConfig stores
 * (0 or unset: as often as the providers give). Each fix gets its address (AddressLookup) off the
 * main thread, then is kept where the SOS reads it (prefs latitude, longitude, address, accuracy)
 * and as a DeviceLocationModel row; LocationUpdater then gives the stored rows that still lack an
 * address theirs.
 */
class LocationTracker(context: Context) : LocationListener, UploadCallback {

    companion object {
        private const val TAG = "LocationTracker"
    }

    private val appContext: Context = context.applicationContext ?: context
    private val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Asks for updates on the current settings (again: replaces the earlier request); nothing without permission. */
    @SuppressLint("MissingPermission")
    fun start() {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            Log.w(TAG, "no location permission: not tracking")
            return
        }
        Prefs(appContext)
        val minTimeMs = Prefs.getInt("location_interval") * 60_000L
        val minDistance = Prefs.getInt("location_distance").toFloat()
        locationManager.removeUpdates(this)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, minTimeMs, minDistance, this, Looper.getMainLooper())
            }
        }
    }

    fun stop() {
        locationManager.removeUpdates(this)
        scope.cancel()
    }

    override fun onLocationChanged(location: Location) {
        scope.launch { record(location) }
    }

    private suspend fun record(location: Location) {
        @Suppress("UNCHECKED_CAST")
        val address = withContext(
            Dispatchers.IO,
            AddressLookup(appContext, location.latitude, location.longitude, null) as suspend CoroutineScope.() -> String
        )
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()
        val accuracy = location.accuracy.toString()
        Prefs(appContext)
        Prefs.putString("latitude", latitude)
        Prefs.putString("longitude", longitude)
        Prefs.putString("address", address)
        Prefs.putString("accuracy", accuracy)

        val database = DatabaseManager.getInstance(appContext)
        val row =
            DeviceLocationModel(
                latitude = latitude,
                longitude = longitude,
                // The lookup's "Location not found" is no address: LocationUpdater tries the row again.
                address = address.takeIf { it != "Location not found" },
                speed = location.speed.toString(),
                type = location.provider,
                dateTime = LockHelper.formatTime(location.time),
                accuracy = accuracy
            )
        database.saveLocation(row)
        ViewModelFamilyLocator(appContext, this).familyLocator(Gson().toJson(row))
        LocationUpdater(appContext, appContext).updateLocationAddresses()
        Log.d(TAG, "location kept: $latitude,$longitude")
    }

    override fun onUploadResult(result: String) {
        Log.d(TAG, "family locator upload: $result")
    }

    override fun onUploadError(error: String) {
        Log.w(TAG, "family locator not uploaded: $error")
    }
}
