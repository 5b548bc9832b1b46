/*
 * Requests the per-app daily limit list with the stored API token and hands a successful
 * "getAppsDailyLimit" reply to the callback as a parsed JSONObject.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoDailyLimit
import app.lock.LockHelper
import app.network.ResponseListener as DailyLimitCallback
import callbacks.RepositoryListener
import org.json.JSONObject

class ViewModelDailyLimit(context: Context?, private val callBackResp: DailyLimitCallback?) : RepositoryListener {
    private val TAG = ViewModelDailyLimit::class.java.simpleName
    private val context: Context?
    private val repoDailyLimit: RepoDailyLimit = RepoDailyLimit(this)

    init {
        this.context = context?.applicationContext
    }

    fun getAppDailyLimitList() {
        val token = LockHelper.getApiTokenNew(context)
        repoDailyLimit.getAppDailyLimitList(token)
    }

    /**
     * Failures are dropped silently: the callback is not told, so a caller waiting on onResponse
     * gets nothing.
     */
    override fun onFailureResponse(key: String, error: String, msg: String) {
    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "getAppsDailyLimit") {
            // A body that is not valid JSON throws here instead of reaching the callback.
            callBackResp?.onResponse(JSONObject(result))
        }
    }
}
