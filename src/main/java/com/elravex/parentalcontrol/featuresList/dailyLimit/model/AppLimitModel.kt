/*
 * Gson maps a JSON object with an "apps" array onto these classes; each entry holds an app's name,
 * package name, an overall limit and one integer per weekday.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model

import com.google.gson.annotations.SerializedName

data class AppLimitModel(
    @SerializedName("apps") val apps: List<App>
) {
    data class App(
        @SerializedName("app_limit") val appLimit: Int,
        @SerializedName("app_name") val appName: String,
        @SerializedName("app_package_name") val appPackageName: String,
        @SerializedName("friday") val friday: Int,
        @SerializedName("monday") val monday: Int,
        @SerializedName("saturday") val saturday: Int,
        @SerializedName("sunday") val sunday: Int,
        @SerializedName("thursday") val thursday: Int,
        @SerializedName("tuesday") val tuesday: Int,
        @SerializedName("wednesday") val wednesday: Int
    )
}
