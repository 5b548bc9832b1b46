/*
 * Fetches the restricted app list with the stored API token and forwards it to a BlockAppCallback.
 * A "getAppBlocks" success is logged through apiResponse and then passed on as JSON, and other
 * success keys are dropped. Any failure is logged and its error text forwarded.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import android.util.Log
import com.elravex.parentalcontrol.network.repositories.RepoRestrictedApp
import app.lock.LockHelper
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import org.json.JSONObject

class ViewModelRestrictedApp(context: Context?, private val callBackResp: BlockAppCallback?) : RepositoryListener {
    private val TAG = "ViewModelAppBlocker"
    private val context: Context?
    private val repoRestrictedApp: RepoRestrictedApp = RepoRestrictedApp(this)

    init {
        this.context = context?.applicationContext

    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "getAppBlocks") {
            // The result string is parsed twice, so the log and the callback each get their own
            // JSONObject.
            apiResponse(key, JSONObject(result))
            callBackResp?.onResult(JSONObject(result))
        }
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        Log.d(TAG, "onFailureResponse  : $key :  $error")
        // Unlike the success path, failures are not filtered by key, so an error for any request
        // this repository reports reaches onError with the repository's own text.
        callBackResp?.onError(error)
    }

    // Repo response
    private fun apiResponse(key: String, response: JSONObject) {

        // Logging is the only effect; the callback is served separately by onSuccessResponse.
        Log.d(TAG, "apiResponse $key :  $response")
    }

    fun getRestrictedAppList() {
        val token = LockHelper.getApiTokenNew(context)
        repoRestrictedApp.getRestrictedAppList(token)
    }
}
