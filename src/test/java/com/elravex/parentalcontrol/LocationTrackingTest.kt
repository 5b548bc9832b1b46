package com.elravex.parentalcontrol

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.guard.Prefs
import com.elravex.parentalcontrol.database.model.DeviceLocationModel
import com.elravex.parentalcontrol.services.HeartBeatService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The platform's geocoder, answering for the places a test names. */
@Implements(Geocoder::class)
class KnownPlacesGeocoder {
    companion object {
        val places = mutableMapOf<Pair<Double, Double>, String>()
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places[latitude to longitude]?.let { listOf(Address(Locale.US).apply { setAddressLine(0, it) }) } ?: emptyList()
}

/** HeartBeatService tracks the child's location on the configured settings and uploads each fix. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KnownPlacesGeocoder::class])
class LocationTrackingTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun rows() = db.helper.getDao(DeviceLocationModel::class.java).queryForAll()

    private fun fix(latitude: Double, longitude: Double, accuracy: Float, time: Long) = Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
        it.accuracy = accuracy
        it.time = time
        it.elapsedRealtimeNanos = time * 1_000_000
    }

    @Test
    fun fixesAreKeptForTheSosAndAsRowsThatGetTheirAddresses() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        seedLoggedInChild()
        Prefs.putInt(5, "location_interval")
        Prefs.putInt(50, "location_distance")
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Robolectric.buildService(HeartBeatService::class.java).create().startCommand(0, 1)
        val request = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).single()
        assertEquals(300_000L, request.intervalMillis)
        assertEquals(50f, request.minUpdateDistanceMeters)

        // The geocoder knows no address here: the fix is kept without one.
        KnownPlacesGeocoder.places.clear()
        shadowOf(locations).simulateLocation(fix(51.5, -0.12, 8f, 1_000_000L))
        waitFor { rows().size == 1 }
        assertEquals(listOf("51.5", "-0.12", "Location not found", "8.0"),
            listOf("latitude", "longitude", "address", "accuracy").map { Prefs.getString(it) })
        assertEquals(null, rows()[0].address)

        // Now it knows both places: the next fix has its address, and the earlier row gets its own.
        KnownPlacesGeocoder.places[51.5 to -0.12] = "1 Old Street"
        KnownPlacesGeocoder.places[48.85 to 2.35] = "2 New Street"
        shadowOf(locations).simulateLocation(fix(48.85, 2.35, 5f, 2_000_000L))
        waitFor { rows().size == 2 && rows().all { it.address != null } }
        assertEquals("2 New Street", Prefs.getString("address"))
        assertEquals(mapOf("51.5" to "1 Old Street", "48.85" to "2 New Street"), rows().associate { it.latitude to it.address })
        // Each fix is uploaded to the family locator.
        waitFor { childUploads("family_locator").size == 2 }
        assertEquals(setOf("51.5", "48.85"), childUploads("family_locator").map { it["latitude"].asString }.toSet())
        // A later fix that repeats one coordinate of each earlier fix is kept as a row of its own.
        shadowOf(locations).simulateLocation(fix(51.5, 2.35, 5f, 3_000_000L))
        waitFor { rows().size == 3 }
    }
}
