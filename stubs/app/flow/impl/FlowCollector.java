// Stand-in for an emit-capable kotlinx.coroutines flow collector that app/flow/impl/Emit*Continuation.java name.
package app.flow.impl;

public interface FlowCollector {
    Object emit(Object value, kotlin.coroutines.Continuation<?> continuation);
}
