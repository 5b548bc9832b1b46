// Stand-in for an R8-merged kotlinx.coroutines class (obfuscated name) that t9/DispatchedTask.kt names.
package t9;

public class v_2 {
    public static v_2 w(a9.d_2<?> continuation, a9.i context, Object oldValue) {
        return null;
    }

    public static void m(a9.i context, Throwable exception) {
    }

    public boolean X() {
        return true;
    }
}
