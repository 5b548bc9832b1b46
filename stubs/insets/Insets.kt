// Stand-in for androidx.core's OnApplyWindowInsetsListener and WindowInsetsCompat (androidx.core), named by the decompiled merged class DispatchCallback.
package insets

import android.view.View

interface InsetsListener { fun onApplyInsets(view: View, windowInsets: WindowInsetsState): WindowInsetsState }
class WindowInsetsState
