/*
 * Stores a user's profile and the app version as one ORMLite row with a generated key; every
 * field, including age and version code, is a nullable string.
 */
package com.elravex.parentalcontrol.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "UserInformation")
class UserInformation(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @DatabaseField
    var name: String? = null,

    @DatabaseField
    var email: String? = null,

    @DatabaseField
    var phone: String? = null,

    @DatabaseField
    var gender: String? = null,

    @DatabaseField
    var age: String? = null,

    @DatabaseField
    var version_number: String? = null,

    @DatabaseField
    var version_code: String? = null
)
