/*
 * Plain carrier for one app's usage report: name, package, category, usage text, usage and
 * creation dates, a child identifier and an hour count. It holds no logic, and each getter and
 * setter reads or writes the field of the same name.
 */
package com.elravex.parentalcontrol.featuresList.appUsage.model;

public class UpdateAppUsageReports {

    private String app_name;
    private String date_created;
    private String date_usage;
    private String package_name;
    private String app_category;
    /**
     * Usage is kept as a String, unlike hour_usage, so nothing here gives it a numeric meaning or
     * does arithmetic on it.
     */
    private String app_usage;
    private String child_id;
    /**
     * Defaults to 0 when never set, whereas every String field here starts as null.
     */
    private int hour_usage;

    public String getApp_category() {
        return app_category;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_usage() {
        return app_usage;
    }

    public String getChild_id() {
        return child_id;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDate_usage() {
        return date_usage;
    }

    public int getHour_usage() {
        return hour_usage;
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

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public void setDate_usage(String date_usage) {
        this.date_usage = date_usage;
    }

    public void setHour_usage(int hour_usage) {
        this.hour_usage = hour_usage;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
