/*
 * Handles the PIN pad on the uninstall screen. Index 0 erases the last entered digit, and any
 * other index checks the PIN built from the activity's pinTextViews against the stored "passcode"
 * preference, with selectedIndex marking the next box to fill. On a match it records the current
 * time under "phonepin_matched" and then either finishes the task or opens the app's details
 * settings, depending on isFromAccessibility. On a mismatch it clears every box and moves the
 * cursor back to the first one.
 */
package app.ui.handlers

import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.guard.Prefs
import com.elravex.parentalcontrol.activities.UninstallAppActivity
import app.lock.LockHelper
import java.util.Calendar
import strings.StringUtils
import tagpair.ActivityScopeHelper

class PinPadClickListener(
    val activity: UninstallAppActivity,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                // The guard keeps selectedIndex from going below 0, and decrementing first points
                // it at the last filled box: 3 becomes 2, and box 2 is cleared.
                if (activity.selectedIndex > 0) {
                    activity.selectedIndex--
                    activity.pinTextViews[activity.selectedIndex].text = ""
                }
            }
            else -> {
                ActivityScopeHelper.getScope(activity)
                // A missing "passcode" key leaves this null. Otherwise the value is passed through
                // StringUtils.trimQuotes with '"' before the comparison.
                val storedPasscode: String? = Prefs.getString("passcode")?.let {
                    StringUtils.trimQuotes(it, '"')
                }
                val enteredPin: String = activity.pinTextViews.joinToString(separator = "") {
                    it.text.toString()
                }
                // An empty or missing stored passcode, or an empty entry, is rejected before the
                // comparison, so two empty values never count as a match.
                if (storedPasscode.isNullOrEmpty() || enteredPin.isEmpty()) {
                    Toast.makeText(activity, "Please enter a valid pin code", Toast.LENGTH_SHORT).show()
                } else if (enteredPin == storedPasscode) {
                    activity.isCancelled = true
                    val currentTimeMillisecond = Calendar.getInstance().timeInMillis.toString()
                    ActivityScopeHelper.getScope(activity)
                    Prefs.putString("phonepin_matched", currentTimeMillisecond)
                    Log.d("isPinCodeMatchedOpenRecently", "timeMillis: $currentTimeMillisecond")
                    if (activity.isFromAccessibility){
                        activity.finishAffinity()
                    } else{
                        LockHelper.openAppDetailsSettings(activity)
                    }
                } else {
                    Toast.makeText(activity, "Incorrect pin code. Please try again.", Toast.LENGTH_SHORT).show()
                    activity.pinTextViews.forEach { it.text = "" }
                    activity.selectedIndex = 0
                }
            }
        }
    }
}
