/*
 * Suspended frame of FileStore.readLatest, holding two saved values and the resumed result.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LatestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object first;
    public Object second;
    public final FileStore store;

    public LatestContinuation(FileStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters readLatest on store with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.store.readLatest(this);
    }
}
