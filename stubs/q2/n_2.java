// Stand-in for a library FlowCollector implementation (obfuscated name) that app/flow/impl/*EmitContinuation.java name.
package q2;

public interface n_2 {
    Object emit(Object value, kotlin.coroutines.Continuation<?> continuation);
}
