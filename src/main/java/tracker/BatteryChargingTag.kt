/*
 * Holds one log tag made by Logger.tagWithPrefix from "BatteryChrgTracker".
 */
package tracker

import futurebridge.Logger

internal object BatteryChargingTag {
    val TAG = Logger.tagWithPrefix("BatteryChrgTracker")
}
