/*
 * Parses a videos JSON array into a list; each entry carries its own id, its manufacturer's id, a
 * title, a video path and a separate string identifier.
 */
package com.elravex.parentalcontrol.models

import com.google.gson.annotations.SerializedName

data class GetManufactureVideosModel(
    @SerializedName("videos")
    val videos: ArrayList<Video>
) {
    data class Video(
        @SerializedName("id")
        val id: Int,
        @SerializedName("manufacturer_id")
        val manufacturerId: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("video_path")
        val videoPath: String,
        @SerializedName("video_identifier")
        val videoIdentifier: String
    )
}
