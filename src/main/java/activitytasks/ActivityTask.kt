package activitytasks

import android.app.Activity
import android.view.View
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import com.elravex.parentalcontrol.bottosheets.SOSBottomSheetFragment
import com.elravex.parentalcontrol.featuresList.sos.SosAlarmActivity

/** UI tasks of the screens, run through ScreenLauncher; [kind] selects the screen and its task. */
class ActivityTask(val kind: Int, val activity: Activity) : Runnable {
    override fun run() {
        when (kind) {
            // SOS alarm rang its time: silence it and close the screen.
            11 -> (activity as SosAlarmActivity).stopAlarm()
            // The lock screen's SOS was sent: hide the progress overlay and confirm with the SOS sheet.
            else -> {
                val lockScreen = activity as UnLockScreenActivity
                lockScreen.binding.lvSosProgress.visibility = View.GONE
                if (!lockScreen.supportFragmentManager.isStateSaved) {
                    SOSBottomSheetFragment().show(lockScreen.supportFragmentManager, "SOSBottomSheetFragment")
                }
            }
        }
    }
}
