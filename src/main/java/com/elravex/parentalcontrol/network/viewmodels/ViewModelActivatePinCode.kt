/*
 * Requests the pin code with the stored API token and turns the repository's reply into
 * BlockAppCallback calls.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import com.elravex.parentalcontrol.network.repositories.RepoPinCodeNew
import app.lock.LockHelper
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import org.json.JSONObject
import app.log.AppLog

class ViewModelActivatePinCode(context: Context?, private val callBackResp: BlockAppCallback?) : RepositoryListener
{
    private val repoPinCode = RepoPinCodeNew(this)
    private val context: Context? = context?.applicationContext
    private val TAG = "ViewModelActivate"

    fun getPinCode()
    {
        repoPinCode.getPinCode(LockHelper.getApiTokenNew(context))
    }

    // Calls onError for any key, while onSuccessResponse answers only "PassCode", so successes
    // with other keys reach no callback.
    override fun onFailureResponse(key: String, error: String, msg: String)
    {
        callBackResp?.onError("fail")
        AppLog.info(TAG, error)
        AppLog.info(TAG, msg)
        if (key == "PassCode")
        {
            AppLog.info(TAG, "PassCode not uploaded successfully")
        }
    }

    override fun onSuccessResponse(key: String, result: String)
    {
        if (key == "PassCode")
        {
            AppLog.info(TAG, "PassCode uploaded successfully")
            // JSONObject throws JSONException if result is not a JSON object, and nothing here
            // catches it.
            callBackResp?.onResponse(JSONObject(result))
        }
    }
}
