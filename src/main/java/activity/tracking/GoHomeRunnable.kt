package activity.tracking

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.util.Log
import com.elravex.parentalcontrol.services.AccessibilityService

/**
 * Posted on the accessibility service when the PIN guard was left without the PIN: the service
 * sends the user to the home screen, so the guarded uninstall / settings page is closed again.
 */
class GoHomeRunnable(val service: AccessibilityService, val reason: String) : Runnable {
    override fun run() {
        Log.d("GoHomeRunnable", "guard left: $reason")
        service.performGlobalAction(GLOBAL_ACTION_HOME)
    }
}
