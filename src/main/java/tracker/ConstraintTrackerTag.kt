/*
 * Holds one log tag made by Logger.tagWithPrefix from "ConstraintTracker".
 */
package tracker

import futurebridge.Logger

internal object ConstraintTrackerTag {
    val TAG = Logger.tagWithPrefix("ConstraintTracker")
}
