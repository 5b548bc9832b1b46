// Stand-in for an R8-merged kotlinx.coroutines class (obfuscated name) that t9/DispatchedTask.kt names.
package t9;

public class v_2 {
    public static v_2 w(kotlin.coroutines.Continuation<?> continuation, kotlin.coroutines.CoroutineContext context, Object oldValue) {
        return null;
    }

    public static void m(kotlin.coroutines.CoroutineContext context, Throwable exception) {
    }

    public boolean X() {
        return true;
    }
}
