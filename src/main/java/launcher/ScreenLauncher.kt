package launcher

import android.app.Activity

/** Runs a screen's task on its UI thread, unless the screen is already going away. */
object ScreenLauncher {
    @JvmStatic
    fun launch(activity: Activity, task: Runnable) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread(task)
    }
}
