/*
 * Gson mapping of a feature catalogue: a top-level features array of Feature objects, each with
 * its own features array of SubFeature entries. Each property reads the JSON key named in its
 * SerializedName.
 */
package com.elravex.parentalcontrol.database.model

import com.google.gson.annotations.SerializedName

data class AllFeatureList(

    @SerializedName("features")
    val features: List<Feature>
){
    data class Feature(
        @SerializedName("description")
        val description: String,

        @SerializedName("features")
        val features: List<SubFeature>,

        @SerializedName("for_android")
        val forAndroid: Int,

        @SerializedName("for_ios")
        val forIos: Int,

        @SerializedName("id")
        val id: Int,

        @SerializedName("identifier")
        val identifier: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("status")
        val status: Boolean
    ){
        data class SubFeature(
            @SerializedName("description")
            val description: String,

            @SerializedName("id")
            val id: Int,

            @SerializedName("identifier")
            val identifier: String,

            @SerializedName("name")
            val name: String,

            @SerializedName("status")
            val status: Boolean
        ) {
            /**
             * Replaces the generated data-class text, and the prefix reads Feature( even for a
             * SubFeature.
             */
            override fun toString(): String {
                return "Feature(description=$description, id=$id, identifier=$identifier, name=$name, status=$status)"
            }
        }
    }
}
