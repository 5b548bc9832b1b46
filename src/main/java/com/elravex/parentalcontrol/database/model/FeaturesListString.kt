/*
 * Holds one nullable feature string per row; unlike the other tables here, the id is set by the
 * caller, not generated.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "FeaturesListString")
class FeaturesListString(

    @DatabaseField(columnName = "id", generatedId = false, id = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var featureListString: String? = null
)
