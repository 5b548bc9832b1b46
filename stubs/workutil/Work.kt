// Stand-in for WorkManager's EnqueueUtils and EnqueueRunnable (work-runtime), named by the decompiled merged class DispatchTask.
package workutil

import work.WorkChain
import work.WorkDatabase

object WorkLimits { @JvmStatic fun check(database: WorkDatabase, executor: Any?, chain: WorkChain) {} }
object WorkTags {
    const val TAG = "EnqueueRunnable"
    @JvmStatic fun processContinuation(chain: WorkChain): Boolean = false
}
