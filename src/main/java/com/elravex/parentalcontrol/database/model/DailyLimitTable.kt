package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** The daily limit, kept as a single row: the limit and the time left, both in seconds. */
@DatabaseTable(tableName = "DailyLimitTable")
class DailyLimitTable(
    @DatabaseField(generatedId = true)
    var id: Int = 0,

    /** Updated by column name ("timeRemaining") as the time runs down. */
    @DatabaseField(columnName = "timeRemaining")
    var timeRemaining: Int = 0,

    @DatabaseField
    var timeLimit: Int = 0
)
