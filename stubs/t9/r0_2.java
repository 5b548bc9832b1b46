// Stand-in for kotlinx.coroutines.Job (obfuscated name) that t9/DispatchedTask.kt and app/flow/impl name.
package t9;

public interface r0_2 {
    boolean a();
}
