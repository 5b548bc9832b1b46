/*
 * Fetches device info with the stored API token and relays the outcome to a BlockAppCallback. A
 * success with any key is parsed into a JSONObject and passed to onResult; a failure is logged and
 * reported to onError.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoDeviceInfo
import app.log.AppLog
import app.lock.LockHelper
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import org.json.JSONObject

class ViewModelDeviceInfo(context: Context?, private val callBackResp: BlockAppCallback?) : RepositoryListener {
    private val TAG = "ViewModelProfileData"
    private val context: Context?
    private val repoDeviceInfo: RepoDeviceInfo = RepoDeviceInfo(this)

    init {
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {

        AppLog.debug(TAG, "onSuccessResponse  : $key :  $result")
        // No key check is made, and a non-JSON body throws before the callback runs.
        callBackResp?.onResult(JSONObject(result));
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.debug(TAG, "onFailureResponse  : $key :  $error : $msg ")
        // The repository's error text stays in the log; the callback always receives the fixed
        // string "fail".
        callBackResp?.onError("fail")
    }

    fun getDeviceInfo() {
        val token = LockHelper.getApiTokenNew(context)
        repoDeviceInfo.getDeviceInfo(token)
    }
}
