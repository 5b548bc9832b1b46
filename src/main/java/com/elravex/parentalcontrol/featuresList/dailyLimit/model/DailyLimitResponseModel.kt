/*
 * Describes the Gson mapping of a daily limit response, which is one DailyLimit object holding a
 * list of App entries and several numeric fields. Each @SerializedName binds a snake_case JSON key
 * to a camelCase property.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model

import com.google.gson.annotations.SerializedName

data class DailyLimitResponseModel(
    @SerializedName("dailyLimit")
    val dailyLimit: DailyLimit
){
    data class DailyLimit(
        @SerializedName("apps")
        val apps: List<App>,
        @SerializedName("auto_add")
        val autoAdd: Int,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("is_active")
        val isActive: Int,
        @SerializedName("remaining")
        val remaining: Int
    ){
        data class App(
            @SerializedName("app_name")
            val appName: String,
            @SerializedName("app_package_name")
            val appPackageName: String,
            @SerializedName("in_daily_limit")
            val inDailyLimit: Int,
            @SerializedName("installedapp_id")
            val installedappId: Int,
            @SerializedName("is_blacklisted")
            val isBlacklisted: Int
        )
    }
}
