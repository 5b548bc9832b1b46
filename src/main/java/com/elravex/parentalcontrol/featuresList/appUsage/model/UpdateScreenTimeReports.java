/*
 * Holds one screen-time row per app: name, package, category, a usage date and a usage value, all
 * as Strings. It carries a subset of the fields of UpdateAppUsageReports, without the child id,
 * creation date or hour count. Every field is null until set.
 */
package com.elravex.parentalcontrol.featuresList.appUsage.model;

public class UpdateScreenTimeReports {
    private String app_name;
    private String date_usage;
    private String package_name;
    /**
     * Kept as text, not a number, so no arithmetic is done on it here.
     */
    private String app_usage;
    private String app_category;

    public String getApp_category() {
        return app_category;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_usage() {
        return app_usage;
    }

    public String getDate_usage() {
        return date_usage;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setApp_category(String app_category) {
        this.app_category = app_category;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_usage(String app_usage) {
        this.app_usage = app_usage;
    }

    public void setDate_usage(String date_usage) {
        this.date_usage = date_usage;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
