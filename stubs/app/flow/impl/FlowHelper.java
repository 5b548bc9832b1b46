// Stand-in for kotlinx.coroutines.flow.FlowKt__ChannelsKt (emitAllImpl) that app/flow/impl/StateFlowContinuation.java calls.
package app.flow.impl;

public final class FlowHelper {
    public static Object forwardAll(Object collector, Object channel, boolean consume, kotlin.coroutines.Continuation<?> continuation) {
        return null;
    }
}
