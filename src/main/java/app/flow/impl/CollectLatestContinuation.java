/*
 * Continuation object for FlowEmitter.collect. On resume it records the result, sets the sign bit
 * of stateLabel and calls collect on the stored source again with null and itself. The iterator
 * and owner fields are left for that call.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectLatestContinuation extends ContinuationImpl {

    public final FlowEmitter source;

    public Object result;

    public FlowEmitter iterator;
    public StateOwner owner;

    public int stateLabel;

    public CollectLatestContinuation(FlowEmitter cVar, Continuation continuation) {
        super(continuation);
        this.source = cVar;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
