/*
 * Uploads daily limit usage with the stored API token and, once the server accepts it, starts a
 * fresh fetch of the daily limit list. That fetch runs through a new ViewModelDailyLimit whose
 * callback is a DailyLimitManager, so the refreshed limits are delivered to that manager.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.featuresList.dailyLimit.model.UpdateDailyLimitUsage
import com.elravex.parentalcontrol.network.repositories.RepoUploadDailyLimit
import app.log.AppLog
import app.lock.LockHelper
import app.network.ResponseListener as DailyLimitCallback
import app.dailylimit.DailyLimitManager
import callbacks.RepositoryListener

class ViewModelUploadDailyLimit(context: Context?, private val callBackResp: DailyLimitCallback) : RepositoryListener {

    private val TAG = "ViewModelDailyLimit"
    private val context: Context?
    private val repoUploadDailyLimit: RepoUploadDailyLimit

    init {
        repoUploadDailyLimit = RepoUploadDailyLimit(this)
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {
        AppLog.info(TAG, "apiResponse $key :  $result")
        if (key == "RepoUploadDailyLimit") {

            AppLog.info(TAG, "RepoUploadDailyLimit uploaded successfully")
            // Refresh the daily limits after a successful upload
            val dailyLimitManager = DailyLimitManager(context!!)
            // A new manager and view model are built for each successful upload, and the manager
            // is passed as the callback that receives the fetched list.
            val viewModelDailyLimit = ViewModelDailyLimit(dailyLimitManager.context as Context, dailyLimitManager)
            viewModelDailyLimit.getAppDailyLimitList()
        }
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        // A failed upload is only logged, and no refresh is started.
        AppLog.info(TAG, "RepoUploadDailyLimit = $error")
    }

    fun uploadAppDailyLimitList(updateDailyLimitUsage: UpdateDailyLimitUsage) {
        val token = LockHelper.getApiTokenNew(context)
        repoUploadDailyLimit.uploadAppDailyLimitList(token, updateDailyLimitUsage)
    }
}
