// Stands in for androidx.activity OnBackPressedDispatcher (its callback deque, in-progress callback and updateEnabledCallbacks).
package app.belverix

import androidx.fragment.app.FragmentBackPressedCallback

class OnBackPressedDispatcher(fallbackOnBackPressed: Runnable?) {
    val callbacks = ArrayDeque<FragmentBackPressedCallback>()
    var currentCallback: FragmentBackPressedCallback? = null

    fun refreshCallbacks() {}
}
