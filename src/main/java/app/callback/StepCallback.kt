package app.callback

import android.content.Context
import app.guard.Prefs

/**
 * Counts the child's steps for the physical-activity report: each step adds one to the day's
 * "step_count" (reset when "step_count_day" changes). [kind] is the merged class's kind (21).
 */
class StepCallback(val kind: Int) {
    fun onStep(context: Context) {
        Prefs(context)
        val today = (System.currentTimeMillis() / 86_400_000L).toInt()
        if (Prefs.getInt("step_count_day") != today) {
            Prefs.putInt2(today, "step_count_day")
            Prefs.putInt2(0, "step_count")
        }
        Prefs.putInt2(Prefs.getInt("step_count") + 1, "step_count")
    }
}
