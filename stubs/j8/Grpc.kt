// Stand-in for grpc's SharedResourceHolder.Resource and GrpcUtil.getThreadFactory (grpc-core,
// obfuscated), named by the decompiled class app/util3/CompatUtils.kt.
package j8

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

interface e5_2 {
    fun b(): Any
    fun h(instance: Any)
}

object e1_2 {
    /** Daemon threads named by nameFormat ("grpc-okhttp-%d") and a running count. */
    @JvmStatic
    fun e(nameFormat: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { r -> Thread(r, String.format(nameFormat, count.getAndIncrement())).apply { isDaemon = true } }
    }
}
