// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlowOperator that app/flow/impl/ChainCollectContinuation.java names.
package app.flow.impl;

public interface FlowStage {
    Object collectInto(Object scope, kotlin.coroutines.Continuation<?> continuation);
}
