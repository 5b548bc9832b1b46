/*
 * Suspended frame of ValueCollector.emit, keeping the collector and the last resumed value.
 */
package app.coroutines;

import app.collector.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ValueCollector collector;

    public EmitContinuation(ValueCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        // On resume, emit is called with a null value and this frame, after label gets its sign
        // bit.
        return this.collector.emit(null, this);
    }
}
