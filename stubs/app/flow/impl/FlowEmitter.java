// Stand-in for a kotlinx.coroutines flow operator class that app/flow/impl continuations name.
package app.flow.impl;

public interface FlowEmitter {
    Object collect(Object collector, kotlin.coroutines.Continuation<?> continuation);
}
