/*
 * Handles the result of a PermissionX request for the permission-check screen, and caseIndex picks
 * which permission label the result belongs to. On a denial it shows AppUtils's delete dialog and
 * stops. On a full grant it removes the matching label from the activity's permissionList, redraws
 * the adapter, and shows either the list or the empty-state layout depending on whether any labels
 * remain. Indices 0 and 1 both clear "Storage", 2 clears "Location", 3 "SMS", 4 "Call Logs", 5
 * "Phone Calls", and any other value "Contacts". The caller must pass the index matching the
 * permission it requested, since the index alone decides which label is cleared.
 */
package app.ui.handlers

import android.view.View
import app.guard.AppUtils
import com.permissionx.guolindev.callback.RequestCallback
import com.elravex.parentalcontrol.activities.CheckPermissionActivity

class PermissionResultHandler(
    val activity: CheckPermissionActivity,
    val caseIndex: Int
) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Only allGranted is read; grantedList and deniedList are ignored, so a partial grant is
        // handled the same way as a full denial.
        when (caseIndex) {
            0 -> {
                // Returning here leaves the label in the list and the layouts unchanged.
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                // If the label is already gone, the removal changes nothing, but the adapter is
                // still refreshed.
                activity.permissionList.remove("Storage")
                // The whole list is redrawn because the position of the removed label is not
                // tracked.
                activity.permissionListAdapter.notifyDataSetChanged()

                // Example: with "Storage" and "SMS" listed, granting case 0 leaves "SMS", so the
                // list stays visible; granting case 3 next empties it and shows the empty-state
                // layout.
                if (activity.permissionList.isNotEmpty()) {
                    // binding is accessed with safe calls, so when it is null the visibility
                    // updates are skipped without error.
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
            // Case 1 runs exactly the same steps as case 0 and clears the same "Storage" label.
            1 -> {
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                activity.permissionList.remove("Storage")
                activity.permissionListAdapter.notifyDataSetChanged()

                if (activity.permissionList.isNotEmpty()) {
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
            // Indices 2 to 5 repeat the same steps, each with its own label.
            2 -> {
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                activity.permissionList.remove("Location")
                activity.permissionListAdapter.notifyDataSetChanged()

                if (activity.permissionList.isNotEmpty()) {
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
            3 -> {
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                activity.permissionList.remove("SMS")
                activity.permissionListAdapter.notifyDataSetChanged()

                if (activity.permissionList.isNotEmpty()) {
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
            4 -> {
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                activity.permissionList.remove("Call Logs")
                activity.permissionListAdapter.notifyDataSetChanged()

                if (activity.permissionList.isNotEmpty()) {
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
            5 -> {
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                activity.permissionList.remove("Phone Calls")
                activity.permissionListAdapter.notifyDataSetChanged()

                if (activity.permissionList.isNotEmpty()) {
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any index outside 0 to 5, negatives included, lands here and clears "Contacts".
                if (!allGranted) {
                    AppUtils.showDeleteDialog(activity)
                    return
                }
                activity.permissionList.remove("Contacts")
                activity.permissionListAdapter.notifyDataSetChanged()

                if (activity.permissionList.isNotEmpty()) {
                    activity.binding?.permissionsLayout?.visibility = View.VISIBLE
                    activity.binding?.emptyStateLayout?.visibility = View.GONE
                } else {
                    activity.binding?.permissionsLayout?.visibility = View.GONE
                    activity.binding?.emptyStateLayout?.visibility = View.VISIBLE
                }
            }
        }
    }
}
