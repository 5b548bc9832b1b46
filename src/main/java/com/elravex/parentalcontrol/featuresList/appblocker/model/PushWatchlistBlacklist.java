/*
 * Bundles four Strings about a push concerning an app: its name, a child identifier, a push type
 * and a requested time. No field is checked or parsed here, and each stays null until its setter
 * runs.
 */
package com.elravex.parentalcontrol.featuresList.appblocker.model;

public class PushWatchlistBlacklist {

    private String app_name;

    private String child_id;

    private String push_type;

    private String requested_time;

    public String getApp_name() {
        return app_name;
    }

    public String getChild_id() {
        return child_id;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getRequested_time() {
        return requested_time;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setRequested_time(String requested_time) {
        this.requested_time = requested_time;
    }
}
