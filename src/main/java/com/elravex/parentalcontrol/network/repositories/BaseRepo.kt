package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener
import com.elravex.parentalcontrol.network.endPoint.ApiInterface
import com.elravex.parentalcontrol.network.retrofit.RetrofitCalling
import com.elravex.parentalcontrol.network.retrofit.controler.RetrofitController
import com.elravex.parentalcontrol.network.retrofit.interfaces.RetrofitCallingListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.Call
import retrofit2.Response

/**
 * What every Repo* shares. Each request gets a new RetrofitCalling (its job ends with the first
 * answer); a success reaches the listener as the body's JSON text ("" when there is no body), a
 * failure as RetrofitCalling reports it.
 */
abstract class BaseRepo(private val listener: RepositoryListener) : RetrofitCallingListener {

    protected val api: ApiInterface get() = RetrofitController.apiServiceSTGCore

    protected fun calling(key: String, call: Call<JsonObject>) = RetrofitCalling(this, key, call)

    protected fun bearer(token: String) = "Bearer $token"

    /** The view models hand over JSON text; it travels as a JSON body. */
    protected fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    override fun onSuccessResponse(apiTag: String, response: Response<JsonObject>) =
        listener.onSuccessResponse(apiTag, response.body()?.toString() ?: "")

    override fun onFailureResponse(apiTag: String, msg: String, failureMsg: String) =
        listener.onFailureResponse(apiTag, msg, failureMsg)
}
