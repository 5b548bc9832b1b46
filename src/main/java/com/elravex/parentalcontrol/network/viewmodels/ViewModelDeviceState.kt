/*
 * Sends pushData with the stored API token to the device-state repository, logs both outcomes and
 * reports back through a BlockAppCallback.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoDeviceState
import app.log.AppLog
import app.lock.LockHelper
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import org.json.JSONObject

class ViewModelDeviceState(context: Context?, private val callBackResp: BlockAppCallback?) :
    RepositoryListener {
    private val TAG = ViewModelDeviceState::class.java.simpleName
    private val context: Context?
    private val repoDeviceState: RepoDeviceState = RepoDeviceState(this)

    init {
        this.context = context?.applicationContext
    }

    fun getDeviceState(pushData: String) {
        val token = LockHelper.getApiTokenNew(context)
        // pushData is handed on unchanged; it is not checked or altered here.
        repoDeviceState.getDeviceState(token, pushData)
    }

    override fun onSuccessResponse(key: String, result: String) {

        AppLog.debug(TAG, "onSuccessResponse  : $key :  $result")
        // No key check is made, so every success reaches onResult; a body that is not JSON throws
        // before the callback runs.
        callBackResp?.onResult(JSONObject(result));
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.debug(TAG, "onFailureResponse  : $key :  $error : $msg ")
        // The callback gets "fail" rather than the error or message, which appear only in the log.
        callBackResp?.onError("fail")
    }
}
