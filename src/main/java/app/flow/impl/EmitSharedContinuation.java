/*
 * Continuation object for n_2.emit. On resume it records the result, sets the sign bit of
 * stateLabel and re-enters emit on the target with null and itself. The collector field is left
 * for that call.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import q2.n_2;

public final class EmitSharedContinuation extends ContinuationImpl {
    public n_2 collector;
    public Object result;
    public int stateLabel;
    public final n_2 target;

    public EmitSharedContinuation(n_2 h2Var, Continuation continuation) {
        super(continuation);
        this.target = h2Var;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
