// Stand-in for Material's BottomSheetDialog, its behavior's callbacks and EdgeToEdgeCallback (material), named by the decompiled merged class DispatchCallback.
package sheet

import android.view.Window

class SheetBehavior { @JvmField val Y = ArrayList<Any?>() }
class SheetDialog {
    @JvmField var edgeToEdgeCallback: Any? = null
    @JvmField val behavior = SheetBehavior()
    @JvmField var bottomSheet: Any? = null
    @JvmField var window: Window? = null
}
class SheetInsetsCallback(bottomSheet: Any?, insets: Any?) { fun attachWindow(window: Window?) {} }
