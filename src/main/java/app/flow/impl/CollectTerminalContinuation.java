/*
 * Continuation object for SharedStateFlow.collect that stores the result and sets the sign bit of
 * stateLabel before re-entering collect with null and itself. Unlike its sibling continuations, it
 * discards collect's return value and always reports COROUTINE_SUSPENDED.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class CollectTerminalContinuation extends ContinuationImpl {
    public final SharedStateFlow flow;
    public SharedStateFlow collector;
    public StateOwner owner;
    public Job transform;
    public AtomicStateHolder state;
    public Object value;
    public Object result;
    public int stateLabel;

    public CollectTerminalContinuation(SharedStateFlow u2Var, Continuation continuation) {
        super(continuation);
        this.flow = u2Var;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        this.flow.collect(null, this);
        // Whatever collect returned, the caller is told the work is still pending.
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
