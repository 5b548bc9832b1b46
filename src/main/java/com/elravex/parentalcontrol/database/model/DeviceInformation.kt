/*
 * ORMLite table DeviceInformation holding one snapshot of device state as nullable strings:
 * location, app version, battery, language, hardware, OS, timezone, signal strength and Wi-Fi
 * name. Every value, numbers included, is stored as text, so callers convert it themselves.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "DeviceInformation")
class DeviceInformation(
    @Transient
    @DatabaseField(generatedId = true)
    var id: Int = 0,

    @DatabaseField
    var accuracy: String? = null,

    @DatabaseField
    var address: String? = null,

    @DatabaseField
    var version_number: String? = null,

    @DatabaseField
    var version_code: String? = null,

    @DatabaseField
    var battery_remaining: String? = null,

    @DatabaseField
    var device_language: String? = null,

    @DatabaseField
    var device_manufacturer: String? = null,

    @DatabaseField
    var device_model: String? = null,

    @DatabaseField
    var device_name: String? = null,

    @DatabaseField
    var device_os: String? = null,

    @DatabaseField
    var device_timezone: String? = null,

    @DatabaseField
    var latitude: String? = null,

    @DatabaseField
    var longitude: String? = null,

    @DatabaseField
    var signal_strength: String? = null,

    @DatabaseField
    var wifi_name: String? = null

)
