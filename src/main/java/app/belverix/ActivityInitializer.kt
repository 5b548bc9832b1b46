/*
 * Builds one of three activity-bound values, chosen by the variant code. Code 0 reports the
 * activity fully drawn and returns Unit. Code 2 returns a SavedStateViewModelFactory for the
 * activity. Any other code returns a back-press dispatcher whose back action is an
 * ActivityRunnable. On API 33 and higher the dispatcher is also hooked to the activity: directly
 * through a lifecycle observer when called on the main thread, or by posting a registration to the
 * main looper from any other thread.
 */
package app.belverix

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateViewModelFactory

class ActivityInitializer(val activity: ComponentActivity, val variant: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                activity.reportFullyDrawn()
                return Unit
            }

            2 -> {
                val application: Application = activity.application
                // A null intent gives a null bundle, so the factory starts with no default
                // arguments.
                val bundle: Bundle? =
                    if (activity.intent != null) activity.intent.extras else null
                return SavedStateViewModelFactory(application, activity, bundle)
            }

            else -> {
                val backAction = ActivityRunnable(activity, 1)
                val dispatcher = OnBackPressedDispatcher(backAction)
                // Below API 33 the dispatcher is returned without being attached to the activity.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The dispatcher has to be registered on the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        val mainLooper: Looper = Looper.getMainLooper()
                        Handler(mainLooper).post(
                            DispatcherRegistration(
                                activity,
                                0,
                                dispatcher
                            )
                        )
                    } else {
                        val observer = DispatcherLifecycleObserver(dispatcher, activity)
                        activity.lifecycle.addObserver(observer)
                    }
                }
                return dispatcher
            }
        }
    }
}
