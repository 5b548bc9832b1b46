/*
 * Carries a reply made of an integer status, a message and a list of BlackListedAppsLog entries.
 * The class and every accessor are final, so it cannot be subclassed and its getters cannot be
 * overridden. All three fields start as null or 0 until set.
 */
package com.elravex.parentalcontrol.featuresList.appblocker.model;

import com.elravex.parentalcontrol.database.model.BlackListedAppsLog;

import java.util.ArrayList;

public final class AppBlockerResponse {
    private ArrayList<BlackListedAppsLog> blocked_app_list;
    private String message;
    private int status;

    public final ArrayList<BlackListedAppsLog> getBlocked_app_list() {
        return this.blocked_app_list;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setBlocked_app_list(ArrayList<BlackListedAppsLog> blocked_app_list) {
        this.blocked_app_list = blocked_app_list;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
