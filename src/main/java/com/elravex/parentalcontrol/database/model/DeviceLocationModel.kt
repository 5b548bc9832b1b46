package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Each unique flag applies to its own column, so inserting a row that repeats any one latitude,
 * longitude or dateTime fails, even when the other two differ.
 */
@DatabaseTable(tableName = "DeviceLocation")
class DeviceLocationModel(
    @Transient
    @DatabaseField(generatedId = true)
    var id: Int = 0,

    @DatabaseField(unique = true)
    var latitude: String? = null,

    @DatabaseField(unique = true)
    var longitude: String? = null,

    @DatabaseField
    var address: String? = null,

    @DatabaseField
    var speed: String? = null,

    @DatabaseField
    var type: String? = null,

    @DatabaseField
    var distance: String? = null,

    @DatabaseField(unique = true)
    var dateTime: String? = null,

    @DatabaseField
    var accuracy: String? = null,

    @DatabaseField
    var trip: String? = null,

    )
