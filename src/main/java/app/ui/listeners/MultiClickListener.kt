package app.ui.listeners

import android.Manifest
import android.os.Build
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
 *   for that label's permissions, and PermissionResultHandler updates the list with the result.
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
                val newMedia = Build.VERSION.SDK_INT >= 33
                val (permissions, caseIndex) = when (host as String) {
                    "Storage" -> if (newMedia)
                        listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) to 1
                    else
                        listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) to 0
                    "Location" -> listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) to 2
                    "SMS" -> listOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS) to 3
                    "Call Logs" -> listOf(Manifest.permission.READ_CALL_LOG) to 4
                    "Phone Calls" -> listOf(Manifest.permission.READ_PHONE_STATE) to 5
                    else -> listOf(Manifest.permission.READ_CONTACTS) to 6
                }
                val handler = PermissionResultHandler(activity, caseIndex)
                PermissionX.init(activity).permissions(permissions).request { allGranted, granted, denied ->
                    handler.onResult(allGranted, granted, denied)
                }
            }
        }
    }
}
