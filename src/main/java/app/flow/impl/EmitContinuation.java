/*
 * Continuation object for FlowCollector.emit. Resuming saves the incoming result, sets the sign
 * bit of stateLabel and calls emit on the target again with null and this object, returning that
 * call's value.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateLabel;
    public final FlowCollector target;

    public EmitContinuation(FlowCollector fVar, Continuation continuation) {
        super(continuation);
        this.target = fVar;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
