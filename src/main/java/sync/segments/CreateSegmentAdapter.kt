/*
 * Exposes a single shared INSTANCE that acts as a two-argument function reference. Given a numeric
 * id and the previous SemaphoreSegment, it returns a new SemaphoreSegment built from both, with 0
 * as its third argument.
 */
package sync.segments

import kotlin.jvm.internal.FunctionReferenceImpl

class CreateSegmentAdapter(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(incomingTime: Any?, pending: Any?): Any? {
        // The id arrives boxed as any Number and is widened to Long; a non-Number id or a
        // non-segment second argument throws ClassCastException.
        val id = (incomingTime as Number).toLong()
        val previous = pending as SemaphoreSegment
        return SemaphoreSegment(id, previous, 0)
    }

    companion object {
        /**
         * Arity 2, the owner class, the name and the JVM signature describe the referenced
         * createSegment function; the flag 1 is passed through unchanged.
         */
        @JvmField
        val INSTANCE = CreateSegmentAdapter(
            2,
            SemaphoreKt::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
