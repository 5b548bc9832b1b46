// Stand-in for play-services-location's CurrentLocationRequest, LocationRequest.Builder and LastLocationRequest (play-services-location), named by the decompiled merged class DispatchCallback.
package locationrequests

import android.os.WorkSource

class LocationQuery {
    @JvmField val priority = 0
    @JvmField val durationMillis = 0L
    @JvmField val maxUpdateAgeMillis = 0L
    @JvmField val granularity = 0
    @JvmField val bypass = false
    @JvmField val throttleBehavior = 0
    @JvmField val workSource: WorkSource? = null
}
class RequestBuilder(priority: Int, intervalMillis: Long) {
    @JvmField var minUpdateIntervalMillis = 0L
    @JvmField var durationMillis = 0L
    @JvmField var bypass = false
    @JvmField var throttleBehavior = 0
    @JvmField var waitForAccurateLocation = false
    @JvmField var workSource: WorkSource? = null
    fun setMaxUpdateAgeMillis(millis: Long) {}
    fun setGranularity(granularity: Int) {}
    fun build(): Any? = null
}
class LastLocationQuery
