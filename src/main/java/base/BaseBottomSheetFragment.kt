package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheets: Material's BottomSheetDialogFragment, styled by each sheet's getTheme(). */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
