package app.flow.impl;

import a9.d_2;
import c9.c_2;

public final class ThrowableCollectContinuation extends c_2 {
    public Object result;

    public int stateLabel;
    public FlowEmitter iterator;
    public final FlowEmitter flow;

    public StateOwner owner;
    public long startTime;
    public Throwable error;

    public ThrowableCollectContinuation(FlowEmitter cVar, d_2 continuation) {
        super(continuation);
        this.flow = cVar;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        // The sign bit marks a resumption. iterator, owner, startTime and error keep collect's
        // locals across the suspension.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
