package app.restart

import android.content.Context
import app.lock.LockHelper

/** Posted after HeartBeatService was stopped: starts it again (kind 3, the sync restart). */
class RestartRunnable(private val kind: Int, private val context: Context) : Runnable {
    override fun run() {
        LockHelper.startService(context)
    }
}
