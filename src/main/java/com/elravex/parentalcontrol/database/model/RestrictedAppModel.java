package com.elravex.parentalcontrol.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A restricted app from the server's list, stored in the blacklist table (the same columns as
 * BlackListedAppsLog) and tagged with the feature that stored it. id is the server's.
 */
@DatabaseTable(tableName = "BlackListedAppsLog")
public class RestrictedAppModel {
    @DatabaseField(id = true)
    private int id;

    @DatabaseField(columnName = "inserted_by")
    private String inserted_by;

    /** The blocked app's package, as the server's list names it. */
    @DatabaseField(columnName = "appPackageName")
    private String app_package_name;

    public void setInserted_by(String inserted_by) {
        this.inserted_by = inserted_by;
    }
}
