// Stand-in for a kotlinx.coroutines flow helper (R8-merged under this name) that the decompiled
// IteratorContinuation resumes: the suspending for-each over an iterator.
package app.logging;

import kotlin.coroutines.Continuation;

public final class AppLog {
    public static Object forEachSuspending(Object source, Object action, Continuation<?> continuation) {
        return null;
    }
}
