/*
 * Wraps a list of app usage reports as one request object, and the list is null until setApps is
 * called.
 */
package com.elravex.parentalcontrol.featuresList.appUsage.model;

import java.util.ArrayList;

public class UpdateAppUsageRequest {
    private ArrayList<UpdateAppUsageReports> apps;

    public ArrayList<UpdateAppUsageReports> getApps() {
        return apps;
    }

    public void setApps(ArrayList<UpdateAppUsageReports> apps) {
        this.apps = apps;
    }
}
