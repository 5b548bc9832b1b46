package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A package seen removed; unInstalled is 1 while it is gone and 0 once it is back. */
@DatabaseTable(tableName = "DeletedAppsTable")
class DeletedAppsTable(
    @DatabaseField(generatedId = true)
    var id: Int = 0,

    @DatabaseField
    var appPackageName: String? = null,

    @DatabaseField
    var unInstalled: Int = 0
)
