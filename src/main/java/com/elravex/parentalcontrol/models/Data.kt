/*
 * Holds an access token, family id and child id as nullable strings mapped by Gson.
 */
package com.elravex.parentalcontrol.models

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("family_id")
    val familyId: String? = null,
    @SerializedName("childId")
    val childId: String? = null
)
