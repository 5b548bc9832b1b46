package app.limits

import android.content.Context

/**
 * ParentalLockManager's lazily built holder (DispatchTask kind 2): the app context, and the
 * DailyLimitManager that ParentalLockManager.handleAppUsage creates on first use.
 */
class DailyLimitHolder {
    var context: Context? = null
    var dailyLimitManager: Any? = null
}
