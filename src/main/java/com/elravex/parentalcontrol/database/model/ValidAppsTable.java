/*
 * Stores one allowed app per row, keyed by package name, in the ORMLite table ValidAppsTable.
 */
package com.elravex.parentalcontrol.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ValidAppsTable")
public class ValidAppsTable {

    @DatabaseField(generatedId = true)
    transient int id;

    /**
     * A unique index backs this column, so adding a package name that is already stored fails at
     * the database.
     */
    @DatabaseField(index = true, unique = true, uniqueIndexName = "unique_store_group_and_item_ids")
    private String appPackageName;

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getId() {
        return id;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
