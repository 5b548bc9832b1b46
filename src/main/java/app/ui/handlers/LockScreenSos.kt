package app.ui.handlers

import androidx.lifecycle.f0_2
import app.belnezo.ChildAlertHandler
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import callbacks.ResponseCallback as AlertCallback

/** The lock screen's SOS: sends the stored location to the parent, then ends the progress overlay. */
object LockScreenSos {
    @JvmStatic
    fun sendSos(activity: UnLockScreenActivity) {
        ChildAlertHandler.sendSosAlert(activity, object : AlertCallback {
            override fun onSuccess(result: String) {
                f0_2(22, activity).run()
            }
        })
    }
}
