// Stand-in for datatransport's LogEventDropped and its Reason (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.metrics

enum class DropReason { MESSAGE_TOO_OLD }
class LogEventDropped
