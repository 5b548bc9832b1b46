// Stand-in for Play services' Feature (play-services-basement), named by the decompiled merged class DispatchCallback.
package features

class ServiceFeature(@JvmField val name: String) { fun getVersion(): Long = 0L }
