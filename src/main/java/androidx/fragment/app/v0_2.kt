package androidx.fragment.app

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * The screens' back handling (an R8-merged OnBackPressedCallback); [kind] selects the screen.
 * 3: the uninstall / settings PIN guard cannot be left backwards to the guarded page: back goes to
 * the home screen and closes the guard.
 */
class v0_2(val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 3) {
            activity.startActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            activity.finish()
        } else {
            isEnabled = false
            (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
