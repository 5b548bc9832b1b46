// Stand-in for androidx.datastore.core.SingleProcessDataStore (internal) whose suspend funs app/coroutines frames resume.
package app.coroutines;

import kotlin.coroutines.Continuation;

public class FileStore {
    public Object collectEntries(Continuation<?> continuation) {
        return null;
    }

    public Object loadState(Continuation<?> continuation) {
        return null;
    }

    public Object writeFile(Object value, Continuation<?> continuation) {
        return null;
    }

    public Object readState(Continuation<?> continuation) {
        return null;
    }

    public Object readLatest(Continuation<?> continuation) {
        return null;
    }

    public Object merge(Object transform, Object context, Continuation<?> continuation) {
        return null;
    }

    public Object readFile(Continuation<?> continuation) {
        return null;
    }

    public static Object handle(FileStore store, Object update, Continuation<?> continuation) {
        return null;
    }
}
