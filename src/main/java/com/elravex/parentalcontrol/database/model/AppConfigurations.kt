package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** One remote configuration entry; id is the server's, so createOrUpdate replaces by it. */
@DatabaseTable(tableName = "AppConfigurations")
class AppConfigurations(
    @DatabaseField(id = true)
    var id: Int = 0,

    @DatabaseField
    var config_key: String? = null,

    @DatabaseField
    var config_value: String? = null
)
