// Stand-in for the kotlinx.coroutines.sync.SemaphoreKt file class that sync/segments/CreateSegment*.kt name.
package sync.segments

class SemaphoreKt
