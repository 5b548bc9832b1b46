package com.elravex.parentalcontrol.services

import android.view.accessibility.AccessibilityEvent

/** The app's accessibility service; AppUtils checks that it is enabled. */
class AccessibilityService : android.accessibilityservice.AccessibilityService() {
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }
}
