package com.elravex.parentalcontrol.database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A restricted app from the server's list, stored in the blacklist table (the same columns as
 * BlackListedAppsLog) and tagged with the feature that stored it. id is the server's; the app is
 * named as the parent's list names it.
 */
@DatabaseTable(tableName = "BlackListedAppsLog")
public class RestrictedAppModel {
    @DatabaseField(id = true)
    private int id;

    @SerializedName("app_name")
    @DatabaseField(columnName = "appName")
    private String appName;

    @SerializedName("app_package_name")
    @DatabaseField(columnName = "appPackageName")
    private String appPackageName;

    @DatabaseField(columnName = "inserted_by")
    private String inserted_by;

    public void setInserted_by(String inserted_by) {
        this.inserted_by = inserted_by;
    }
}
