/*
 * Continuation object for FlowCollector.emit carrying collector and value fields. Resuming stores
 * the result, sets the sign bit of stateLabel and calls emit on the target again with null and
 * this object.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitTransformContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public final FlowCollector target;

    public Object result;
    public Object value;

    public int stateLabel;

    public EmitTransformContinuation(FlowCollector fVar, Continuation continuation) {
        super(continuation);
        this.target = fVar;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
