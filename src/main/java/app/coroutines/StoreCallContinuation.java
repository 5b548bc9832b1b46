/*
 * Suspended frame of the static FileStore.handle, holding the store, an owner object, a
 * CompletableDeferred and the resumed result.
 */
package app.coroutines;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FileStore store;
    public Object owner;
    public CompletableDeferred<?> flow;
    public final FileStore mainStore;

    public StoreCallContinuation(FileStore mainStore, ContinuationImpl continuation) {
        super(continuation);
        this.mainStore = mainStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and calls handle with mainStore, a null argument and this
        // frame.
        return FileStore.handle(this.mainStore, null, this);
    }
}
