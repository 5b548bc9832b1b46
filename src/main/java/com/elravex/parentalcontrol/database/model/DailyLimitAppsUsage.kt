package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A package that counts against the daily limit. */
@DatabaseTable(tableName = "DailyLimitAppsUsage")
class DailyLimitAppsUsage(
    @DatabaseField(generatedId = true)
    var id: Int = 0,

    @DatabaseField
    var appPackageName: String? = null
)
