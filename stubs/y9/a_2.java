// Stand-in for kotlinx.coroutines.internal.ThreadContextKt (obfuscated name) that t9/DispatchedTask.kt names.
package y9;

public class a_2 {
    public static final Object d = new Object();

    public static Object l(kotlin.coroutines.CoroutineContext context, Object countOrElement) {
        return d;
    }

    public static void g(kotlin.coroutines.CoroutineContext context, Object oldState) {
    }
}
