package app.flow.impl;

import a9.d_2;
import c9.c_2;
import q2.n_2;

public final class SharedEmitContinuation extends c_2 {
    public final n_2 target;
    public Object result;

    public int stateLabel;
    public Object value;
    public StateOwner owner;

    public SharedEmitContinuation(n_2 h2Var, d_2 continuation) {
        super(continuation);
        this.target = h2Var;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        // The sign bit marks a resumption. value and owner keep emit's locals across the
        // suspension.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
