/*
 * Suspended frame of FileStore.readState, holding the store and the resumed result.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FileStore store;
    public final FileStore mainStore;

    public FlowContinuation(FileStore mainStore, ContinuationImpl continuation) {
        super(continuation);
        this.mainStore = mainStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering readState on mainStore with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.mainStore.readState(this);
    }
}
