package app.flow.impl;

import a9.d_2;
import c9.c_2;

public final class CollectLatestContinuation extends c_2 {

    public final FlowEmitter source;

    public Object result;

    public FlowEmitter iterator;
    public StateOwner owner;

    public int stateLabel;

    public CollectLatestContinuation(FlowEmitter cVar, d_2 continuation) {
        super(continuation);
        this.source = cVar;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        // The sign bit marks a resumption. iterator and owner carry collect's locals across the
        // suspension.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
