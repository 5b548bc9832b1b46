// Stand-in for Material's DropdownMenuEndIconDelegate (material textfield), named by the decompiled merged class f0_2.
package endicon

import android.widget.AutoCompleteTextView

open class PopupController { fun setPopupActivated(activated: Boolean) {} }
class DropdownPopup(@JvmField val autoCompleteView: AutoCompleteTextView) : PopupController() { @JvmField var wasPopupShowing = false }
