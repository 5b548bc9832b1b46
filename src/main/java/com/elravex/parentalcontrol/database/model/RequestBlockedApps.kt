package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A blocked app the child asked the parent to allow; is_requested is "1" once sent. */
@DatabaseTable(tableName = "RequestBlockedApps")
class RequestBlockedApps(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var app_name: String? = null,

    @DatabaseField
    var app_package_name: String? = null,

    @DatabaseField
    var is_requested: String? = null
)
