package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** One app's screen time on one day, kept until an upload succeeds. */
@DatabaseTable(tableName = "ScreenTimeMonitorReports")
class ScreenTimeMonitorReports(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var app_name: String? = null,

    @DatabaseField
    var date_usage: String? = null,

    @DatabaseField
    var package_name: String? = null,

    @DatabaseField
    var app_usage: String? = null,

    @DatabaseField
    var app_category: String? = null
)
