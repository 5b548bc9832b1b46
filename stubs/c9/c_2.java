// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (obfuscated name) that app/flow/impl extends.
package c9;

public abstract class c_2 implements a9.d_2<Object> {
    public c_2(a9.d_2<?> completion) {
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public a9.i getContext() {
        return null;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
