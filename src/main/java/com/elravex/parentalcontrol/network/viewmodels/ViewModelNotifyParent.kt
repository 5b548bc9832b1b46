/*
 * Sends a parent notification payload with the stored API token and reports the outcome to an
 * UploadCallback. Success goes to onUploadResult and failure to onUploadError. Replies with any
 * key other than "RepoNotifyParent" are ignored.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoNotifyParent
import app.log.AppLog
import app.lock.LockHelper
import callbacks.RepositoryListener
import u7.UploadCallback

class ViewModelNotifyParent(
    context: Context?,
    callback: UploadCallback?
) : RepositoryListener {

    private val TAG = ViewModelNotifyParent::class.java.simpleName
    private val context: Context?
    private val repoNotifyParent: RepoNotifyParent
    /**
     * May be null, in which case results are only logged.
     */
    private val callBackResp: UploadCallback?

    init {
        this.callBackResp = callback

        repoNotifyParent = RepoNotifyParent(this)
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "RepoNotifyParent") {
            AppLog.info(TAG, "RepoNotifyParent uploaded successfully")
            callBackResp?.onUploadResult(result)
        }
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        if (key == "RepoNotifyParent") {
            AppLog.info(TAG, "RepoNotifyParent not uploaded successfully")
            // Only the error text reaches the callback; msg is dropped and not logged.
            callBackResp?.onUploadError(error)
        }
    }

    fun notifyParent(pushData: String) {
        val token = LockHelper.getApiTokenNew(context)
        repoNotifyParent.notifyParent(token, pushData)
    }
}
