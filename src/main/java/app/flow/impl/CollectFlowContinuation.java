/*
 * Continuation object for m_2.collect. Resuming saves the result, sets the sign bit of stateLabel
 * and re-enters collect with null and this object. That call's return value is passed straight
 * back to the caller.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import q2.m_2;
import x9.q_2;

public final class CollectFlowContinuation extends ContinuationImpl {
    public final m_2 flow;
    public Object result;
    public int stateLabel;
    public q_2 collector;

    public CollectFlowContinuation(m_2 flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
