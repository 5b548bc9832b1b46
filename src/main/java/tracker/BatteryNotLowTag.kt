/*
 * Holds one log tag made by Logger.tagWithPrefix from "BatteryNotLowTracker".
 */
package tracker

import futurebridge.Logger

internal object BatteryNotLowTag {
    val TAG = Logger.tagWithPrefix("BatteryNotLowTracker")
}
