// Stand-in for kotlinx.coroutines.sync.SemaphoreSegment (internal) that sync/segments/CreateSegment*.kt construct.
package sync.segments

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int)
