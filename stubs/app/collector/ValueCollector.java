// Stand-in for the datastore data map-operator collector that app/coroutines/EmitContinuation.java names.
package app.collector;

public interface ValueCollector {
    Object emit(Object value, kotlin.coroutines.Continuation<?> continuation);
}
