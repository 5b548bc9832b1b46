package app.flow.impl;

import a9.d_2;
import c9.c_2;
import t9.r0_2;

public final class CollectTerminalContinuation extends c_2 {
    public final SharedStateFlow flow;
    public SharedStateFlow collector;
    public StateOwner owner;
    public r0_2 transform;
    public AtomicStateHolder state;
    public Object value;
    public Object result;
    public int stateLabel;

    public CollectTerminalContinuation(SharedStateFlow u2Var, d_2 continuation) {
        super(continuation);
        this.flow = u2Var;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        this.stateLabel |= Integer.MIN_VALUE;
        // Unlike the other continuations, collect's return value is dropped here, and suspension
        // is always reported to the caller.
        this.flow.collect(null, this);
        return b9.a_2.COROUTINE_SUSPENDED;
    }
}
