// Stand-in for play-services-location's internal client, binder helpers and listener registration (play-services-location), named by the decompiled merged class DispatchCallback.
package location

import android.os.Binder
import android.os.Parcel
import clients.ServiceClient
import features.ServiceFeature
import taskapi.CompletionSource

class IntentClient : ServiceClient()
class LocationClient : ServiceClient() {
    fun getAvailableFeatures(): Array<ServiceFeature>? = null
    fun registerListener(call: Any?, request: Any?, source: CompletionSource) {}
}
object ParcelWriter { @JvmStatic fun writeParcelable(data: Parcel, value: Any?) {} }
class ServiceProxy : com.google.android.gms.internal.measurement.e0_2()
class TaskCallback(type: Int, source: CompletionSource) : Binder()
class ReceiverParams(type: Int, a: Any?, b: Any?, c: Any?, d: Any?)
class ListenerRegistration(client: LocationClient, source: CompletionSource)
