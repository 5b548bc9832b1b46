// Stand-in for androidx.core's ActivityRecreator and its callbacks and runnables (androidx.core), named by the decompiled merged class f0_2.
package app.compat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreateCompat {
    @JvmField val relaunchMethod: Method? = null
    @JvmField val performStopMethod: Method? = null
    @JvmField val performStopLegacyMethod: Method? = null
    @JvmField val tokenField: Field = Activity::class.java.getDeclaredField("mToken")
    @JvmField val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread")
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
}
class RecreateCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(a: Activity, b: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}
class RecreateTask : Runnable {
    constructor(callbacks: RecreateCallbacks, type: Int, token: Any?)
    constructor(type: Int, application: Application, callbacks: RecreateCallbacks, flag: Boolean)
    override fun run() {}
}
