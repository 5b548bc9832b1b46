// Stand-in for datatransport's TransportContext and its builder (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.runtime

class LogEvent {
    class Builder {
        @JvmField var extra: Any? = null
        @JvmField var payload: ByteArray? = null
        fun setBackendName(name: String?) = this
        fun build() = LogEvent()
    }
    companion object { fun builder() = Builder() }
}
