/*
 * Suspended frame of FileStore.collectEntries, keeping an entry, an iterator, a source and the
 * current element across suspensions.
 */
package app.coroutines;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object first;
    public Object result;
    public int label;
    public StoreEntry entry;
    public Iterator iterator;
    public Object current;
    public Serializable source;
    public FileStore store;
    public final FileStore mainStore;

    public CollectContinuation(FileStore mainStore, ContinuationImpl continuation) {
        super(continuation);
        this.mainStore = mainStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed result, sets the sign bit of label and re-enters collectEntries on
        // mainStore with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.mainStore.collectEntries(this);
    }
}
