/*
 * Keeps one nullable block-list string per ORMLite row, keyed by an id ORMLite generates on
 * insert.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "WebBlockerParentsTable")
class WebBlockerParentsTable(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var blockList: String? = null
)
