package app.flow.impl;

import a9.d_2;
import c9.c_2;

public final class EmitTransformContinuation extends c_2 {
    public FlowCollector collector;
    public final FlowCollector target;

    public Object result;
    public Object value;

    public int stateLabel;

    public EmitTransformContinuation(FlowCollector fVar, d_2 continuation) {
        super(continuation);
        this.target = fVar;
    }

    @Override
    public Object invokeSuspend(Object bVar) {
        this.result = bVar;
        // The sign bit marks a resumption. collector and value keep emit's locals across the
        // suspension.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
