/*
 * Handles the unlock screen's buttons. Index 0 opens the emergency-lock bottom sheet with
 * "unlock", and any other index sends an SOS after a short delay, ignoring taps within five
 * seconds of activity.uiStartedAt.
 */
package app.ui.handlers

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import com.elravex.parentalcontrol.bottosheets.EmergencyLockBottomSheetFragment

class UnLockClickListener(
    val activity: UnLockScreenActivity,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                val fragment = EmergencyLockBottomSheetFragment("unlock")
                fragment.show(
                    activity.supportFragmentManager,
                    fragment.tag
                )
            }
            else -> {
                // elapsedRealtime is unaffected by wall-clock changes; a tap 3000 ms after
                // uiStartedAt is only logged, while one 6000 ms after resets the timestamp and
                // proceeds.
                if (SystemClock.elapsedRealtime() - activity.uiStartedAt < 5000) {
                    Log.d(activity.logTag, "init: prevent double click")
                } else {
                    activity.uiStartedAt = SystemClock.elapsedRealtime()
                    activity.binding.lvSosProgress.visibility = View.VISIBLE
                    // The SOS is posted 700 ms later on the main thread, after the progress
                    // indicator has been made visible.
                    Handler(Looper.getMainLooper()).postDelayed({
                        LockScreenSos.sendSos(activity)
                    }, 700L)
                }
            }
        }
    }
}
