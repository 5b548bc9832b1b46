package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.ui.handlers.PermissionResultHandler
import com.elravex.parentalcontrol.activities.CheckPermissionActivity
import com.elravex.parentalcontrol.activities.UninstallAppActivity
import com.permissionx.guolindev.PermissionX

/**
 * One click listener for several owners; [host] decides the job.
 * - UninstallAppActivity (kind 1): the digit key [target] writes its digit into the next empty PIN box.
 * - A permission label (PermissionListAdapter's row; [kind] is the row's position): the button asks
 *   for that label's group (CheckPermissionActivity.PERMISSION_GROUPS), and PermissionResultHandler
 *   updates the list with the result.
 */
class MultiClickListener(val target: Any, val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (host) {
            is UninstallAppActivity -> {
                if (host.selectedIndex < host.pinTextViews.size) {
                    host.pinTextViews[host.selectedIndex].text = (target as TextView).text
                    host.selectedIndex++
                }
            }
            else -> {
                // The row's button was inflated with the list screen's context.
                val activity = v?.context as? CheckPermissionActivity ?: return
                val (caseIndex, permissions) = CheckPermissionActivity.PERMISSION_GROUPS.getValue(host as String)
                PermissionX.init(activity).permissions(permissions).request(PermissionResultHandler(activity, caseIndex))
            }
        }
    }
}
