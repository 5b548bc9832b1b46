package t9

import java.util.concurrent.locks.LockSupport

public class c_2(
    context: kotlin.coroutines.CoroutineContext,
    @JvmField
    public val m: Thread,
    @JvmField
    public val n: k0_2?
) : a_2(context, true) {

    // Wakes the waiting thread when completion happens on another thread.
    override fun m(state: Any?) {
        val thread = Thread.currentThread()
        val m = this.m
        // A thread completing its own wait is not parked, so it needs no unpark.
        if (thread != m) {
            LockSupport.unpark(m)
        }
    }
}
