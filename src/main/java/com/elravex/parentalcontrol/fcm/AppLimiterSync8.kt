package com.elravex.parentalcontrol.fcm

import android.content.Context
import app.dailylimit.DailyLimitManager
import com.elravex.parentalcontrol.network.viewmodels.ViewModelDailyLimit

/** Fetches the parent's daily limit again (after a daily_limit push); DailyLimitManager stores it. */
class AppLimiterSync8(private val context: Context) {
    fun start() {
        ViewModelDailyLimit(context, DailyLimitManager(context)).getAppDailyLimitList()
    }
}
