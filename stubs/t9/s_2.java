// Stand-in for kotlinx.coroutines.Job (obfuscated name) whose key t9/DispatchedTask.kt names.
package t9;

public class s_2 {
    public static final Object k = new Object();
}
