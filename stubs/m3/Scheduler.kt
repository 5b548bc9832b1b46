// Stand-in for datatransport's SchedulerConfig, its ConfigValue and Flag (transport-runtime, obfuscated), named by the decompiled merged class AppComponentFactory.
package m3

class b(delta: Long, maxAllowedDelay: Long, flags: Set<d_2>)
enum class d_2 { DEVICE_IDLE }
class a_2(clock: Any?, values: Map<*, *>)
