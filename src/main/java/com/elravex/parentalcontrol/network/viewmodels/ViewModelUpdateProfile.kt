/*
 * Sends a profile update payload with the stored API token and passes the outcome to the caller's
 * RepositoryListener. Successes are forwarded only for the "RepoUpdateProfile" key. Every failure
 * is forwarded with its key, error and message unchanged.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoUpdateProfile
import app.log.AppLog
import app.lock.LockHelper
import callbacks.RepositoryListener

class ViewModelUpdateProfile(context: Context?, val listener: RepositoryListener) :RepositoryListener {
    private val TAG = ViewModelUpdateProfile::class.java.simpleName
    private val context: Context?

    private val repoUpdateProfile: RepoUpdateProfile = RepoUpdateProfile(this)

    init {
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "RepoUpdateProfile") {
            AppLog.debug(TAG, "onSuccessResponse  : $key :  $result")
            listener.onSuccessResponse(key, result)
        }
    }
    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.debug(TAG, "onFailureResponse  : $key :  $error : $msg ")
        // There is no key filter here, so the listener sees failures for any key, even though
        // successes are filtered.
        listener.onFailureResponse(key,error,msg)
    }
    fun getUpdateProfile(pushData: String) {
        val token = LockHelper.getApiTokenNew(context)
        repoUpdateProfile.getUpdateProfile(token,pushData)
    }
}
