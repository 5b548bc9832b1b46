/*
 * Read-only profile record. Gson SerializedName annotations map the snake_case JSON keys onto
 * camelCase properties.
 */
package com.elravex.parentalcontrol.models

import com.google.gson.annotations.SerializedName

data class ProfileDataModel(
    @SerializedName("age")
    val age: Int,
    @SerializedName("avatar_id")
    val avatarId: Int,
    @SerializedName("color")
    val color: String,
    @SerializedName("cover_image")
    val coverImage: Any,
    @SerializedName("email")
    val email: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: Any,

    @SerializedName("profile_image")
    val profileImage: Any,

)
