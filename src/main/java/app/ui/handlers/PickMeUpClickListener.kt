/*
 * Routes clicks on the pick-me-up screen by caseIndex: 0 goes back, 1 finishes the activity, and
 * any other index only references ChildAlertHandler.ALERT_EVENTS.
 */
package app.ui.handlers

import android.view.View
import app.belnezo.ChildAlertHandler
import com.elravex.parentalcontrol.activities.PickMeUpReceivedActivity

class PickMeUpClickListener(
    val activity: PickMeUpReceivedActivity,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                // onBackPressed runs the activity's back handling, whereas case 1 closes it
                // directly through finish.
                activity.onBackPressed()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // Only touches ChildAlertHandler so it gets initialized; nothing else is done
                ChildAlertHandler.ALERT_EVENTS
            }
        }
    }
}
