/*
 * Resumes a continuation on whichever thread runs this task. run takes the delegate from c(),
 * installs context state through y9.a_2.l, reads the outcome from g(), resumes once with a failure
 * or with the value from e(), and restores the state in finally. Subclasses supply c() and g() and
 * may override d, e and b. Only l values 1 and 2 look up the Job for a cancellation check.
 */
package t9

import java.util.concurrent.CancellationException

public abstract class DispatchedTask<in T>(
    @JvmField
    public var l: Int
) : aa.i(0L, false) {

    public abstract fun c(): kotlin.coroutines.Continuation<Any?>

    public abstract fun g(): Any?

    open fun d(state: Any?): Throwable? = (state as? p)?.a

    /**
     * Returns the state unchanged unless overridden; run uses it only when d found no exception.
     */
    open fun e(state: Any?): Any? = state

    open fun b(cause: CancellationException?) {
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    final override fun run() {
        try {
            val delegate = c() as y9.e_2
            val continuation = delegate.n
            val countOrElement = delegate.p
            val context = continuation.context
            val oldValue = y9.a_2.l(context, countOrElement)
            // A completion object is made only when l returned something other than the marker
            // y9.a_2.d. The finally restores the old value when there is none or when its X()
            // returns true.
            val undispatchedCompletion = if (oldValue !== y9.a_2.d) v_2.w(continuation, context, oldValue) else null
            try {
                val continuationContext = continuation.context
                val state = g()
                val exception = d(state)
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                val job = if (exception == null && (l == 1 || l == 2)) continuationContext[kotlinx.coroutines.Job] else null
                // An inactive job wins over a successful state: b sees the cause before the
                // continuation is resumed with it.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    b(cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(e(state)))
                    }
                }
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.X()) {
                    y9.a_2.g(context, oldValue)
                }
            }
        } catch (fatal: Throwable) {
            // This also catches throwables from resumeWith and from the state restore, and reports
            // them against the continuation's context.
            handleFatalException(fatal)
        }
    }

    public fun handleFatalException(exception: Throwable) {
        val reason = i9.a_2("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                exception)
        v_2.m(c().context, reason)
    }
}
