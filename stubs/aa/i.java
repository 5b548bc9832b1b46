// Stand-in for kotlinx.coroutines.scheduling.Task (obfuscated name) that t9/DispatchedTask.kt extends.
package aa;

public abstract class i implements Runnable {
    public i(long submissionTime, boolean taskContext) {
    }
}
