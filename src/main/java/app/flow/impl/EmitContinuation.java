package app.flow.impl;

import a9.d_2;
import c9.c_2;

public final class EmitContinuation extends c_2 {
    public Object result;
    public int stateLabel;
    public final FlowCollector target;

    public EmitContinuation(FlowCollector fVar, d_2 continuation) {
        super(continuation);
        this.target = fVar;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit this is a resumption of its own suspended frame.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
