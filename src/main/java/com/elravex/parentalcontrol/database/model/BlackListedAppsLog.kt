package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A blacklist row, tagged by the feature that wrote it (inserted_by: "appBlocker", "dailylimit").
 * RestrictedAppModel writes the same table.
 */
@DatabaseTable(tableName = "BlackListedAppsLog")
class BlackListedAppsLog(
    @DatabaseField(id = true)
    var id: Int = 0,

    @DatabaseField(columnName = "appName")
    var appName: String? = null,

    @DatabaseField(columnName = "appPackageName")
    var appPackageName: String? = null,

    @DatabaseField(columnName = "inserted_by")
    var inserted_by: String? = null
)
