/*
 * Parses an avatars JSON array into a list of entries, each an integer id with an image path.
 */
package com.elravex.parentalcontrol.models

import com.google.gson.annotations.SerializedName

data class GetAvatarModel(
    @SerializedName("avatars")
    val avatars: ArrayList<Avatar>
) {
    data class Avatar(
        @SerializedName("id")
        val id: Int,
        @SerializedName("image_path")
        val imagePath: String
    )
}
