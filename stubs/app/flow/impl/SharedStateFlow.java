// Stand-in for kotlinx.coroutines.flow.StateFlowImpl that app/flow/impl/CollectTerminalContinuation.java names.
package app.flow.impl;

public interface SharedStateFlow {
    Object collect(Object collector, kotlin.coroutines.Continuation<?> continuation);
}
