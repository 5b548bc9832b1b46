/*
 * Suspended frame of FileStore.merge, holding two saved operands, the store and the resumed
 * result.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object first;
    public Object second;
    public FileStore store;
    public final FileStore mainStore;

    public MergeContinuation(FileStore mainStore, ContinuationImpl continuation) {
        super(continuation);
        this.mainStore = mainStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters merge on mainStore with null for both operands and this frame, after setting
        // the sign bit of label.
        return this.mainStore.merge(null, null, this);
    }
}
