/*
 * Fetches user info with the stored API token and relays it to a BlockAppCallback. Any success is
 * parsed into a JSONObject for onResult; any failure is logged and reported to onError as "fail".
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoUserInfo
import app.log.AppLog
import app.lock.LockHelper
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import org.json.JSONObject

class ViewModelUserInfo(context: Context?, private val callBackResp: BlockAppCallback?) : RepositoryListener {

    private val TAG = ViewModelUserInfo::class.java.simpleName
    private val context: Context?
    private val repoUserInfo: RepoUserInfo = RepoUserInfo(this)

    init {
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {

        AppLog.debug(TAG, "onSuccessResponse  : $key :  $result")
        // No key check is made, and a body that is not JSON throws before onResult is called.
        callBackResp?.onResult(JSONObject(result));
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.debug(TAG, "onFailureResponse  : $key :  $error : $msg ")
        callBackResp?.onError("fail")
    }

    fun getUserInfo() {
        val token = LockHelper.getApiTokenNew(context)
        repoUserInfo.getUserInfo(token)
    }

}
