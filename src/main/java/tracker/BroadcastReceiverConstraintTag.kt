/*
 * Holds one log tag made by Logger.tagWithPrefix from "BrdcstRcvrCnstrntTrckr".
 */
package tracker

import futurebridge.Logger

internal object BroadcastReceiverConstraintTag {
    val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
