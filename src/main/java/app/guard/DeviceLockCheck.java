/*
 * Reports, as a coroutine body, whether the device counts as locked: true when the keyguard says
 * the device is locked or the screen is not interactive. invoke creates a copy bound to the given
 * continuation and runs invokeSuspend, which returns a Boolean without suspending. When the
 * context is null or either system service cannot be obtained, the answer defaults to locked.
 */
package app.guard;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;


import kotlin.Unit;

public final class DeviceLockCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context appContext;

    public DeviceLockCheck(Context appContext, Continuation continuation) {
        super(2, continuation);
        this.appContext = appContext;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceLockCheck(this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceLockCheck) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean isDeviceLocked;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.appContext;
        // A null context short-circuits both lookups to null instead of throwing.
        Object systemService = context != null ? context.getSystemService(Context.KEYGUARD_SERVICE) : null;
        // instanceof also rejects a null service, so a missing keyguard service leaves this null.
        KeyguardManager keyguardManager = systemService instanceof KeyguardManager ? (KeyguardManager) systemService : null;
        Object systemService2 = context != null ? context.getSystemService(Context.POWER_SERVICE) : null;
        PowerManager powerManager = systemService2 instanceof PowerManager ? (PowerManager) systemService2 : null;
        if (keyguardManager != null && powerManager != null) {
            // Either condition is enough: an unlocked keyguard with the screen off still gives
            // true.
            isDeviceLocked = keyguardManager.isDeviceLocked() || !powerManager.isInteractive();
            return isDeviceLocked;
        }
        // Unknown state is treated as locked.
        return Boolean.TRUE;
    }
}
