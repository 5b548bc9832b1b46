package app.belverix

import android.view.accessibility.AccessibilityNodeInfo
import android.window.BackEvent

/**
 * Direct platform calls with no version check. Callers must gate on API level, as BackEventCompat
 * does with SDK 36.
 */
object AccessibilityHelper {
}
