/*
 * Sends an SOS update with the stored API token and relays the repository's "RepoSOSUpdate"
 * replies to a ResponseCallback as onResult or onError.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoChildAlert
import app.log.AppLog
import app.lock.LockHelper
import callbacks.RepositoryListener
import callbacks.ResponseCallback

class ViewModelBelneZo(context: Context?, private val callBackResp: ResponseCallback?) : RepositoryListener {

    private val repoChildAlert = RepoChildAlert(this)
    private val context: Context? = context?.applicationContext
    private val TAG = "ViewModelPickMeUp"


    fun sosUpdate(pushData: String) {
        repoChildAlert.sosUpdate(LockHelper.getApiTokenNew(context),pushData)
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        // A failure reaches only onError, never the success callback.
        AppLog.info(TAG, "fail")
        // Every failure logs "fail" first, but only "RepoSOSUpdate" triggers onError, which gets
        // the error text without msg.
        if (key == "RepoSOSUpdate") {
            AppLog.info(TAG, "RepoSOSUpdate failed")
            callBackResp?.onError(error)
        }
    }

    override fun onSuccessResponse(key: String, result: String) {
        // Successes with other keys are ignored without a log.
        if (key == "RepoSOSUpdate") {
            AppLog.info(TAG, "RepoSOSUpdate uploaded successfully")
            callBackResp?.onResult(result)
        }
    }
}
