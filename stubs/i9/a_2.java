// Stand-in for kotlinx.coroutines.CoroutinesInternalError (obfuscated name) that t9/DispatchedTask.kt names.
package i9;

public class a_2 extends Error {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
