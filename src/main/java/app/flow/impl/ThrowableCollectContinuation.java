/*
 * Continuation object for FlowEmitter.collect that also keeps a start time, an error and an owner.
 * On resume it saves the result, sets the sign bit of stateLabel and re-enters collect with null
 * and itself.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrowableCollectContinuation extends ContinuationImpl {
    public Object result;

    public int stateLabel;
    public FlowEmitter iterator;
    public final FlowEmitter flow;

    public StateOwner owner;
    public long startTime;
    public Throwable error;

    public ThrowableCollectContinuation(FlowEmitter cVar, Continuation continuation) {
        super(continuation);
        this.flow = cVar;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
