// Stand-in for an R8-merged class (obfuscated name; here kotlin.ResultKt.createFailure) that t9/DispatchedTask.kt names.
package g6;

public class a_2 {
    public static Object g(Throwable exception) {
        return exception;
    }
    public static androidx.lifecycle.v0_2 i(Class<?> modelClass) { return new androidx.lifecycle.v0_2(); }
}
