/*
 * Persists location samples as ORMLite rows with a generated key; latitude, longitude, the
 * difference value and the time are all stored as nullable strings, not numbers.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "FirebaseLocationTable")
class FirebaseLocationDBModel(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var latitude: String? = null,

    @DatabaseField
    var longitude: String? = null,

    @DatabaseField
    var location_difference: String? = null,

    @DatabaseField
    var time_in: String? = null
)
