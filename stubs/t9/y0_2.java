// Stand-in for kotlinx.coroutines.JobSupport (obfuscated name) that t9/DispatchedTask.kt names.
package t9;

public interface y0_2 {
    java.util.concurrent.CancellationException x();
}
