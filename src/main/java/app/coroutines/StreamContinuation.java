/*
 * Suspended frame of FileStore.readFile, holding the store and a FileInputStream across
 * suspensions.
 */
package app.coroutines;

import java.io.FileInputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FileStore store;
    public FileInputStream input;
    public final FileStore mainStore;

    public StreamContinuation(FileStore mainStore, ContinuationImpl continuation) {
        super(continuation);
        this.mainStore = mainStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and re-enters readFile on mainStore with this frame as
        // continuation.
        return this.mainStore.readFile(this);
    }
}
