/*
 * Uploads pushData with the stored API token through the family locator repository and reports the
 * result to an UploadCallback. Only replies keyed "RepoFamilyLocator" are handled; replies with
 * other keys are ignored without logging.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoFamilyLocator
import app.log.AppLog
import app.lock.LockHelper
import callbacks.RepositoryListener
import u7.UploadCallback

class ViewModelFamilyLocator(
    context: Context?,
    callback: UploadCallback?
) : RepositoryListener {

    /**
     * Assigned in init from the constructor parameter; when it is null, results are only logged.
     */
    private val callBackResp: UploadCallback?
    private val TAG = ViewModelFamilyLocator::class.java.simpleName
    private val context: Context?
    private val repoFamilyLocator: RepoFamilyLocator

    init {
        callBackResp = callback
        repoFamilyLocator = RepoFamilyLocator(this)
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "RepoFamilyLocator") {
            AppLog.info(TAG, "RepoFamilyLocator uploaded successfully")
            callBackResp?.onUploadResult(result)
        }
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        if (key == "RepoFamilyLocator") {
            AppLog.info(TAG, "RepoFamilyLocator not uploaded successfully")
            // Failures also go to onUploadResult, with the error text in place of the response, so
            // the callback cannot tell the two outcomes apart by which method is called.
            callBackResp?.onUploadResult(error)
        }
    }

    fun familyLocator(pushData: String) {
        val token: String = LockHelper.getApiTokenNew(context)
        repoFamilyLocator.familyLocator(token, pushData)
    }
}
