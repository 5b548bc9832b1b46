/*
 * Continuation object for FlowStage.collectInto. On resume it stores the incoming result, sets the
 * sign bit of stateLabel and calls collectInto again with null and itself. The collector field is
 * left for that call to read and write.
 */
package app.flow.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ProducerScope;

public final class ChainCollectContinuation extends ContinuationImpl {
    public ProducerScope collector;
    public Object result;
    public int stateLabel;
    public final FlowStage chain;

    public ChainCollectContinuation(FlowStage cVar, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.chain = cVar;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.chain.collectInto(null, this);
    }
}
