/*
 * Gson fills this model from a config response: a list of string key and value entries, and a push
 * token.
 */
package com.elravex.parentalcontrol.models

import com.google.gson.annotations.SerializedName

/**
 * Because pushToken is typed Any, Gson stores whatever JSON shape arrives, such as a string or a
 * map.
 */
data class AppsConfigMainModel(
    @SerializedName("configurations")
    val configurations: List<Configuration>,
    @SerializedName("push_token")
    val pushToken: Any
) {
    data class Configuration(
        @SerializedName("config_key")
        val configKey: String,
        @SerializedName("config_value")
        val configValue: String,
        @SerializedName("id")
        val id: Int
    )
}
