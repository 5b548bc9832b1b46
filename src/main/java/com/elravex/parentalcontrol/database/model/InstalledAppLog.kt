package com.elravex.parentalcontrol.database.model

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** An installed app's record, also the JSON uploaded for an install, removal or recovery. */
@DatabaseTable(tableName = "InstalledAppLog")
class InstalledAppLog(
    @DatabaseField(generatedId = true)
    @Transient
    var id: Int = 0,

    @SerializedName("app_name")
    @DatabaseField
    var appName: String? = null,

    @SerializedName("app_package_name")
    @DatabaseField
    var appPackageName: String? = null,

    @SerializedName("apps_time")
    @DatabaseField
    var appTime: String? = null,

    /** Set to "uninstalled" or "recovered" when the package goes or comes back. */
    @SerializedName("status")
    @DatabaseField
    var status: String? = null,

    /** The category name, e.g. "Social". */
    @SerializedName("app_category")
    @DatabaseField
    var appCategory: String? = null,

    @SerializedName("size")
    @DatabaseField
    var size: String? = null
)
