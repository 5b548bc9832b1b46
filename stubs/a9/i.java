// Stand-in for kotlin.coroutines.CoroutineContext (obfuscated name) that t9/DispatchedTask.kt and t9/c_2.kt name.
package a9;

public interface i {
    Object h(Object key);
}
