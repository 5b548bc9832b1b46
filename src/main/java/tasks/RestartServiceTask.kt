package tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import app.lock.LockHelper

/**
 * Posted by AppReceiver 5 s after boot: a second try at starting HeartBeatService, for the case
 * where the first start was refused or the service died at once.
 */
class RestartServiceTask(private val receiver: BroadcastReceiver, private val context: Context) : Runnable {
    override fun run() {
        val tag = receiver.javaClass.simpleName
        try {
            if (LockHelper.isServiceRunning(context)) {
                Log.i(tag, "HeartBeatService is running after the delayed check")
            } else {
                LockHelper.startService(context)
                Log.i(tag, "HeartBeatService started by the delayed check")
            }
        } catch (e: Exception) {
            Log.e(tag, "Delayed restart of HeartBeatService failed: " + e.localizedMessage)
        }
    }
}
