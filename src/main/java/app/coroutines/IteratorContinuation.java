/*
 * Suspended frame of AppLog.forEachSuspending, holding an iterator and its source across
 * suspensions.
 */
package app.coroutines;

import java.io.Serializable;
import java.util.Iterator;

import app.logging.AppLog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator iterator;
    public Serializable source;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling the static forEachSuspending with both leading arguments null and
        // this frame, after setting the sign bit of label.
        return AppLog.forEachSuspending(null, null, this);
    }

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }
}
