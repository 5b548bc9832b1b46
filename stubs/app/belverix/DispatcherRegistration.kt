// Stands in for androidx.activity ComponentActivity's posted addObserverForBackInvoker lambda as R8 merged it.
package app.belverix

import androidx.activity.ComponentActivity

class DispatcherRegistration(activity: ComponentActivity, kind: Int, dispatcher: OnBackPressedDispatcher) : Runnable {
    override fun run() {}
}
