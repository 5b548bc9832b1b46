package app.flow.impl;

import c9.c_2;
import v9.s_2;

public final class ChainCollectContinuation extends c_2 {
    public s_2 collector;
    public Object result;
    public int stateLabel;
    public final FlowStage chain;

    public ChainCollectContinuation(FlowStage cVar, c_2 continuationImpl) {
        super(continuationImpl);
        this.chain = cVar;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so collectInto restores its locals from these fields
        // instead of the arguments.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.chain.collectInto(null, this);
    }
}
