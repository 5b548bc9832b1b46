// Stand-in for datatransport's SchedulerConfig, its ConfigValue and Flag (transport-runtime, obfuscated), named by the decompiled merged class AppComponentFactory.
package m3

class b(@JvmField val delta: Long, @JvmField val maxAllowedDelay: Long, @JvmField val flags: Set<d_2>)
enum class d_2 { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }
class a_2(@JvmField val clock: Any?, @JvmField val values: Map<*, *>)
