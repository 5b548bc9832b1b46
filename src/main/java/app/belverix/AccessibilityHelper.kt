package app.belverix

import android.view.accessibility.AccessibilityNodeInfo
import android.window.BackEvent

/**
 * Direct platform calls with no version check. Callers must gate on API level, as BackEventCompat
 * does with SDK 36.
 */
object AccessibilityHelper {

    fun getCheckedState(
        info: AccessibilityNodeInfo,
    ): Int {
        return info.checked
    }

    fun getExpandedState(info: AccessibilityNodeInfo): Int {
        return info.expandedState
    }

    fun getSupplementalDescription(info: AccessibilityNodeInfo): CharSequence? {
        return info.supplementalDescription
    }

    fun isFieldRequired(info: AccessibilityNodeInfo): Boolean {
        return info.isFieldRequired
    }

    fun getFrameTimeMillis(backEvent: BackEvent): Long {
        return backEvent.frameTimeMillis
    }
}
