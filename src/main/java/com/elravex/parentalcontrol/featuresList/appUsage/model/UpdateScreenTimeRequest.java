/*
 * Wraps a list of screen-time reports as one request, and getApps returns null until setApps has
 * stored a list.
 */
package com.elravex.parentalcontrol.featuresList.appUsage.model;

import java.util.ArrayList;

public class UpdateScreenTimeRequest {
    private ArrayList<UpdateScreenTimeReports> apps;

    public ArrayList<UpdateScreenTimeReports> getApps() {
        return apps;
    }

    public void setApps(ArrayList<UpdateScreenTimeReports> apps) {
        this.apps = apps;
    }
}
