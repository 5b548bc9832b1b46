/*
 * Continuation object for n_2.emit that also carries value and owner fields. On resume it records
 * the result, sets the sign bit of stateLabel and calls emit on the target with null and itself.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import q2.n_2;

public final class SharedEmitContinuation extends ContinuationImpl {
    public final n_2 target;
    public Object result;

    public int stateLabel;
    public Object value;
    public StateOwner owner;

    public SharedEmitContinuation(n_2 h2Var, Continuation continuation) {
        super(continuation);
        this.target = h2Var;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
