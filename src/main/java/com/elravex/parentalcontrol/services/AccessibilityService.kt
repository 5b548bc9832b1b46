package com.elravex.parentalcontrol.services

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import java.lang.ref.WeakReference

/** The app's accessibility service; AppUtils checks that it is enabled. */
class AccessibilityService : android.accessibilityservice.AccessibilityService() {

    companion object {
        /**
         * The connected service, for screens that post work to it (UninstallAppActivity); null, or
         * a cleared reference, while no service is connected.
         */
        @JvmStatic
        var instanceRef: WeakReference<AccessibilityService>? = null
    }

    /** Runs posted work on the main thread, where the service's callbacks run. */
    val handler = Handler(Looper.getMainLooper())

    override fun onServiceConnected() {
        super.onServiceConnected()
        instanceRef = WeakReference(this)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        release()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    /** Drops the reference (only if it is still this instance) and the work still pending. */
    private fun release() {
        if (instanceRef?.get() === this) instanceRef = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }
}
