package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The three uniqueCombo columns are unique together: only a row that repeats the latitude, the
 * longitude and the dateTime of a stored row fails; a place visited again is kept.
 */
@DatabaseTable(tableName = "DeviceLocation")
class DeviceLocationModel(
    @Transient
    @DatabaseField(generatedId = true)
    var id: Int = 0,

    @DatabaseField(uniqueCombo = true)
    var latitude: String? = null,

    @DatabaseField(uniqueCombo = true)
    var longitude: String? = null,

    @DatabaseField
    var address: String? = null,

    @DatabaseField
    var speed: String? = null,

    @DatabaseField
    var type: String? = null,

    @DatabaseField
    var distance: String? = null,

    @DatabaseField(uniqueCombo = true)
    var dateTime: String? = null,

    @DatabaseField
    var accuracy: String? = null,

    @DatabaseField
    var trip: String? = null,

    )
