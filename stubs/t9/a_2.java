// Stand-in for kotlinx.coroutines.AbstractCoroutine (obfuscated name) that t9/c_2.kt extends.
package t9;

public abstract class a_2 {
    public a_2(kotlin.coroutines.CoroutineContext parentContext, boolean active) {
    }

    public void m(Object state) {
    }
}
