/*
 * Stores ORMLite rows of two nullable feature strings, with an integer key that ORMLite generates
 * on insert.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "FeaturesList")
class FeaturesList(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var featuresList: String? = null,

    @DatabaseField
    var myFeatures: String? = null
)
