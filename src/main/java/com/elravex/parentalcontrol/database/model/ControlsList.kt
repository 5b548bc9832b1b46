/*
 * ORMLite table ControlsList storing two nullable strings, featuresList and myFeatures, beside a
 * generated id.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "ControlsList")
class ControlsList(
    @Transient
    @DatabaseField(generatedId = true)
    var id: Int = 0,


    @DatabaseField
    var featuresList: String? = null,

    @DatabaseField
    var myFeatures: String? = null,
)
