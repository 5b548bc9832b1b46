/*
 * Passes child sign-in parameters to the login repository. Every reply, of any key, is logged and
 * then forwarded unchanged to the listener given by the caller.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoILoginFrag
import app.log.AppLog
import callbacks.RepositoryListener

class ViewModelLoginFragment(
    context: Context?,
    listener: RepositoryListener
) : RepositoryListener {

    private val TAG = ViewModelLoginFragment::class.java.simpleName
    private val context: Context?
    val listener: RepositoryListener

    private val repoLogin: RepoILoginFrag

    init {
        repoLogin = RepoILoginFrag(this)
        this.context = context?.applicationContext
        this.listener = listener
    }

    override fun onSuccessResponse(key: String, result: String) {
        AppLog.info(TAG, "onSuccessResponse $key :  $result")
        listener.onSuccessResponse(key, result)
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.info(TAG, "fail $key :  $error : $msg")
        listener.onFailureResponse(key, error, msg)
    }

    fun hitLoginEmailApi(params: String) {
        // No API token is attached here, unlike the other calls in this package; params go to the
        // repository exactly as given.
        repoLogin.childSignin(params)
    }
}
