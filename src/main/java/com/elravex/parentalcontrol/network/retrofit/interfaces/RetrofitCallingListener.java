/*
 * Callback contract for Retrofit calls. Success delivers the call's tag with a JSON-object
 * Response, and failure delivers the tag with two message strings.
 */
package com.elravex.parentalcontrol.network.retrofit.interfaces;

import com.google.gson.JsonObject;

import retrofit2.Response;

public interface RetrofitCallingListener {
    void onSuccessResponse(String apiTag, Response<JsonObject> response);
    void onFailureResponse(String apiTag, String msg, String failureMsg);
}
