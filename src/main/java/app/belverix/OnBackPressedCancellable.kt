/*
 * Detaches one fragment back callback from its dispatcher on cancel. It drops the callback from
 * the list and clears it as current if it was. It removes this handle from the callback's
 * cancellables, then runs its state-changed hook once and clears it.
 */
package app.belverix

import androidx.fragment.app.FragmentBackPressedCallback

class OnBackPressedCancellable(
    final val dispatcher: OnBackPressedDispatcher,
    final val callback: FragmentBackPressedCallback
) : Cancellable {
    override fun cancel() {
        val callbacks = dispatcher.callbacks
        callbacks.remove(callback)
        if (dispatcher.currentCallback == callback) {
            dispatcher.currentCallback = null
        }
        callback.cancellables.remove(this)
        val cancelAction = callback.stateChangedCallback
        if (cancelAction != null) cancelAction.invoke()
        callback.stateChangedCallback = null
    }
}
