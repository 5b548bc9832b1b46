/*
 * Holds one log tag made by Logger.tagWithPrefix from "StorageNotLowTracker".
 */
package tracker

import futurebridge.Logger

internal object StorageNotLowTag {
    val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
}
