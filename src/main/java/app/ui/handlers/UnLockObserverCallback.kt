package app.ui.handlers

import android.util.Log
import app.guard.Prefs
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import state.AppState

/**
 * Observer body of the lock screen. kind 0 follows AppState.pauseEvents (family pause), kind 1
 * AppState.sstEvents (scheduled screen time): when the event says that lock is off, its flags are
 * cleared and the lock screen closes. A data class, so the observer registered again on each resume
 * equals the one already there.
 */
data class UnLockObserverCallback(val activity: UnLockScreenActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != false) return
        // LiveData hands a new observer its last value: a "false" left from an earlier pause must
        // not close the screen of a pause that is on again, nor the screen of an emergency lock.
        Prefs(activity)
        if ((kind == 0 && Prefs.getBoolean("FAMILY_PAUSE_ENABLE")) || Prefs.getBoolean("EMERGENCY_LOCK")) return
        Log.d(activity.logTag, "lock ended, kind $kind")
        when (kind) {
            0 -> {
                AppState.familyPauseRunning = false
                AppState.familyPause = false
            }
            else -> AppState.startSst = false
        }
        if (!activity.isFinishing) activity.finish()
    }
}
