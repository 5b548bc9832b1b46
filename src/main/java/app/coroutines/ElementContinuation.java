/*
 * Suspended frame of FileStore.loadState, holding the store and the resumed result between
 * suspensions.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ElementContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FileStore store;
    public final FileStore mainStore;

    public ElementContinuation(FileStore mainStore, ContinuationImpl continuation) {
        super(continuation);
        this.mainStore = mainStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then calls loadState again on mainStore with this frame as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.mainStore.loadState(this);
    }
}
