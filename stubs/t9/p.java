// Stand-in for kotlinx.coroutines.CompletedExceptionally (obfuscated name) that t9/DispatchedTask.kt names.
package t9;

public class p {
    public Throwable a;
}
