/*
 * Continuation object for FlowHelper.forwardAll. Its fields hold a ReceiveChannel, a
 * ChannelIterator, a flag and an owner. Resuming stores the result, sets the sign bit of
 * stateLabel and calls forwardAll with null, null, false and this object.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.ChannelIterator;

public final class StateFlowContinuation extends ContinuationImpl {
    public StateOwner owner;
    public ReceiveChannel job;
    public ChannelIterator collector;
    public boolean flag;
    public Object result;
    public int stateLabel;

    public StateFlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.stateLabel | Integer.MIN_VALUE;
        this.stateLabel = i;
        // Only this continuation is real input here; the other arguments are placeholders, and
        // that call's value goes straight back.
        return FlowHelper.forwardAll(null, null, false, this);
    }
}
