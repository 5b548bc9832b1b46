// Stands in for androidx.activity OnBackPressedCallback (its cancellables and enabledChangedCallback) as OnBackPressedCancellable names it.
package androidx.fragment.app

open class FragmentBackPressedCallback {
    val cancellables = mutableListOf<Any>()
    var stateChangedCallback: (() -> Unit)? = null
}
