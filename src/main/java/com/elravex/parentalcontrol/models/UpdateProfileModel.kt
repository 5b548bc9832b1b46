/*
 * Profile update fields, all nullable; there are no annotations, so serialized keys equal the
 * property names.
 */
package com.elravex.parentalcontrol.models

data class UpdateProfileModel(
    var name: String?,
    var gender: String?,

    var age: Int?,
    var avatar_id: Int?)
