/*
 * Gson model for a JSON response whose "apps" array lists one child's apps, each with its
 * identity, flags and a limit and remaining limit for every weekday.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and skips Kotlin's null checks, so a response without an "apps"
 * key leaves this list null despite its non-null type.
 */
data class AutoUploadAppsModel(
    @SerializedName("apps")
    val apps: List<App>
) {
    /**
     * Each weekday and remaining-limit field is typed Any, so Gson keeps whatever JSON type
     * arrives: numbers become Double, strings String, objects a map. Callers must check the
     * runtime type before using a value. The flags are plain integers, not booleans.
     */
    data class App(
        @SerializedName("app_category")
        val appCategory: String,
        @SerializedName("app_icon")
        val appIcon: String,
        @SerializedName("app_name")
        val appName: String,
        @SerializedName("app_package_name")
        val appPackageName: String,
        @SerializedName("child_id")
        val childId: Int,
        @SerializedName("friday")
        val friday: Any,
        @SerializedName("friday_remaining_limit")
        val fridayRemainingLimit: Any,
        @SerializedName("in_daily_limit")
        val inDailyLimit: Int,
        @SerializedName("installedapp_id")
        val installedappId: Int,
        @SerializedName("is_blacklisted")
        val isBlacklisted: Int,
        @SerializedName("monday")
        val monday: Any,
        @SerializedName("monday_remaining_limit")
        val mondayRemainingLimit: Any,
        @SerializedName("saturday")
        val saturday: Any,
        @SerializedName("saturday_remaining_limit")
        val saturdayRemainingLimit: Any,
        @SerializedName("size")
        val size: Int,
        @SerializedName("sunday")
        val sunday: Any,
        @SerializedName("sunday_remaining_limit")
        val sundayRemainingLimit: Any,
        @SerializedName("thursday")
        val thursday: Any,
        @SerializedName("thursday_remaining_limit")
        val thursdayRemainingLimit: Any,
        @SerializedName("tuesday")
        val tuesday: Any,
        @SerializedName("tuesday_remaining_limit")
        val tuesdayRemainingLimit: Any,
        @SerializedName("wednesday")
        val wednesday: Any,
        @SerializedName("wednesday_remaining_limit")
        val wednesdayRemainingLimit: Any
    )
}
