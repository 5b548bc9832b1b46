package app.limits

import android.content.Context

/**
 * ParentalLockManager's lazily built holder (DispatchTask kind 2): the app context, and the
 * DailyLimitManager that ParentalLockManager.handleAppUsage creates on first use.
 */
class DailyLimitHolder {
    lateinit var context: Context
    var dailyLimitManager: Any? = null
}
