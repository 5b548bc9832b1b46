package app.flow.impl;

import a9.d_2;
import c9.c_2;
import v9.b;
import v9.u_2;

public final class StateFlowContinuation extends c_2 {
    public StateOwner owner;
    public b job;
    public u_2 collector;
    public boolean flag;
    public Object result;
    public int stateLabel;

    public StateFlowContinuation(d_2 continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets forwardAll recognise this as its resumed frame rather than a
        // fresh call.
        int i = this.stateLabel | Integer.MIN_VALUE;
        this.stateLabel = i;
        return FlowHelper.forwardAll(null, null, false, this);
    }
}
