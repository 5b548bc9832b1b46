// Stands in for androidx.activity ComponentActivity's addObserverForBackInvoker observer.
package app.belverix

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DispatcherLifecycleObserver(dispatcher: OnBackPressedDispatcher, activity: ComponentActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
