package com.elravex.parentalcontrol.network.endPoint

import com.elravex.parentalcontrol.featuresList.dailyLimit.model.UpdateDailyLimitUsage
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/**
 * The parent's backend as the child device sees it. Sign-in, the app configuration and the icon
 * upload carry no token; every other call sends the login access_token as "Bearer <token>".
 */
interface ApiInterface {

    @POST("child/login")
    fun childSignin(@Body body: JsonObject): Call<JsonObject>

    @GET("app/config")
    fun getAppConfig(): Call<JsonObject>

    @GET("child/controls")
    fun getControlsList(@Header("Authorization") auth: String): Call<JsonObject>

    @GET("child/passcode")
    fun getPinCode(@Header("Authorization") auth: String): Call<JsonObject>

    /** One InstalledAppLog (a recovered or uninstalled app). */
    @PUT("child/installed-apps")
    fun putInstalledApps(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    /** The whole list of installed apps. */
    @POST("child/installed-apps")
    fun uploadInstalledApps(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    @Multipart
    @POST("child/installed-apps/icon")
    fun postInstalledAppsIcon(@Part icon: MultipartBody.Part, @Part("package_name") packageName: RequestBody): Call<JsonObject>

    @POST("child/app-usage")
    fun uploadAppUsage(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    @POST("child/sos")
    fun sosUpdate(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    @GET("child/daily-limit")
    fun getAppDailyLimitList(@Header("Authorization") auth: String): Call<JsonObject>

    /** Body {"remainingDailyLimit": seconds}. */
    @PUT("child/daily-limit")
    fun uploadAppDailyLimitList(@Header("Authorization") auth: String, @Body body: UpdateDailyLimitUsage): Call<JsonObject>

    @GET("child/device-info")
    fun getDeviceInfo(@Header("Authorization") auth: String): Call<JsonObject>

    @POST("child/device-state")
    fun getDeviceState(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    @POST("child/family-locator")
    fun familyLocator(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    @POST("child/notify-parent")
    fun notifyParent(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>

    @GET("child/app-blocks")
    fun getRestrictedAppList(@Header("Authorization") auth: String): Call<JsonObject>

    @PUT("child/profile")
    fun getUpdateProfile(@Header("Authorization") auth: String, @Body body: JsonObject): Call<JsonObject>


    @GET("child/user-info")
    fun getUserInfo(@Header("Authorization") auth: String): Call<JsonObject>
}
