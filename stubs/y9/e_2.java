// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation (obfuscated name) that t9/DispatchedTask.kt names.
package y9;

public class e_2 {
    public kotlin.coroutines.Continuation<Object> n;
    public Object p;
}
