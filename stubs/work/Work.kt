// Stand-in for WorkManager's WorkContinuationImpl, WorkManagerImpl, WorkDatabase, WorkSpecDao and Schedulers (work-runtime), named by the decompiled merged class DispatchTask.
package work

import android.content.Context

class WorkChain {
    lateinit var workManager: WorkManagerState
    companion object { fun hasCycles(chain: WorkChain, visited: HashSet<String>): Boolean = false }
}
class WorkManagerState {
    lateinit var appContext: Context
    @JvmField val workDatabase = WorkDatabase()
    @JvmField val taskExecutor: Any? = null
    @JvmField val schedulers: List<Any?> = emptyList()
}
class WorkDatabase {
    fun b() {}
    fun c() {}
    fun o() {}
    fun k() {}
    fun t(): WorkSpecDao = WorkSpecDao(this)
}
class WorkSpecDao(@JvmField val database: WorkDatabase) { @JvmField val resetStatement = StatementCache() }
class StatementCache { fun acquire() = Statement(); fun release(statement: Statement) {} }
class Statement { fun executeUpdate(): Int = 0 }
object Schedulers { @JvmStatic fun schedule(executor: Any?, database: WorkDatabase, schedulers: List<Any?>) {} }
