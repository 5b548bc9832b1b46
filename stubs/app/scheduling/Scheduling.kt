// Stand-in for datatransport's Uploader, WorkInitializer and WorkScheduler (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.scheduling

class Uploader { @JvmField var eventStore: Any? = null }
class WorkScheduler { fun schedule(context: Any?, attempt: Int, force: Boolean) {} }
class EventStoreRecord { @JvmField var store: Any? = null; @JvmField val scheduler = WorkScheduler() }
