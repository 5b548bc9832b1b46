/*
 * Suspended frame of FileStore.writeFile, holding the target file, the store and two
 * FileOutputStreams across suspensions.
 */
package app.coroutines;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteContinuation extends ContinuationImpl {
    public FileOutputStream outputStream;
    public FileStore fileStore;
    public File file;
    public FileOutputStream tempStream;
    public Object result;
    public int label;
    public final FileStore store;

    public FileWriteContinuation(FileStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and resumes by calling writeFile on store with a null
        // argument and this frame.
        return this.store.writeFile(null, this);
    }
}
