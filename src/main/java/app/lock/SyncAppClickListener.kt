/*
 * Handles taps in the sync sheet: action 0 just closes it, and any other action shows the sync
 * dialog, starts a sync and then closes the sheet.
 */
package app.lock

import android.view.View
import app.guard.AppUtils
import com.elravex.parentalcontrol.bottosheets.SyncAppBottomSheetFragment

class SyncAppClickListener(val fragment: SyncAppBottomSheetFragment, val actionId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> fragment.dismiss()
            else -> {
                // The dialog and the sync use requireContext and requireActivity, which throw when
                // the fragment has no host, so they are called ahead of dismiss.
                AppUtils.showSyncDialog(
                    fragment.requireContext(),
                    fragment.requireActivity()
                )
                AppUtils.performSync(fragment.requireContext(), fragment.requireContext())
                fragment.dismiss()
            }
        }
    }
}
