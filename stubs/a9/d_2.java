// Stand-in for kotlin.coroutines.Continuation (obfuscated name) that t9/DispatchedTask.kt and app/flow/impl name.
package a9;

public interface d_2<T> {
    i getContext();

    void resumeWith(Object result);
}
