package app.ui.listeners

import android.view.View
import android.widget.TextView
import com.elravex.parentalcontrol.activities.UninstallAppActivity

/**
 * One click listener for several owners; [host] decides the job.
 * UninstallAppActivity (kind 1): the digit key [target] writes its digit into the next empty PIN box.
 */
class MultiClickListener(val target: Any, val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = host as UninstallAppActivity
        if (activity.selectedIndex < activity.pinTextViews.size) {
            activity.pinTextViews[activity.selectedIndex].text = (target as TextView).text
            activity.selectedIndex++
        }
    }
}
