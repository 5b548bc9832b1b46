/*
 * Describes one app in a daily-limit listing, with its id, name, package name and two integer
 * flags.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model;

public class DailyLimitAppsModel {
    /**
     * This field is read and written through getApp_id and setApp_id, not through accessors named
     * after installedapp_id.
     */
    private String installedapp_id = "";
    private String app_name = "";
    private String app_package_name = "";
    /**
     * Both flags default to 0 and the Strings default to empty, so a getter returns null only
     * after a setter has stored null.
     */
    private int is_blacklisted = 0;
    private int in_daily_limit = 0;

    public String getApp_id() {
        return installedapp_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public int getIn_daily_limit() {
        return in_daily_limit;
    }

    public int getIs_blacklisted() {
        return is_blacklisted;
    }

    public void setApp_id(String app_id) {
        this.installedapp_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public void setIn_daily_limit(int in_daily_limit) {
        this.in_daily_limit = in_daily_limit;
    }

    public void setIs_blacklisted(int is_blacklisted) {
        this.is_blacklisted = is_blacklisted;
    }
}
