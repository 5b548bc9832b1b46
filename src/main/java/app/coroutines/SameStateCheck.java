/*
 * Suspending two-argument predicate that reports whether a current State is the very object given
 * as expected. create binds a current state to a fresh copy, invoke runs that copy straight away,
 * and invokeSuspend returns the boxed answer without suspending.
 */
package app.coroutines;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SameStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object current;
    public final State expected;

    public SameStateCheck(State expected, Continuation continuation) {
        super(2, continuation);
        this.expected = expected;
    }

    @Override
    public final Continuation create(Object current, Continuation continuation) {
        SameStateCheck check = new SameStateCheck(this.expected, continuation);
        check.current = current;
        return check;
    }

    @Override
    public final Object invoke(Object current, Object continuation) {
        return ((SameStateCheck) this.create((State) current, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        State currentState = (State) this.current;
        State expectedState = this.expected;
        boolean same;
        // Only reference equality counts, and never for an expected Value or ResponseListener.
        // With EMPTY on both sides the result is true, while an expected Value gives false even
        // when current is that same object.
        if (!(expectedState instanceof Value) && !(expectedState instanceof ResponseListener) && currentState == expectedState) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }
}
