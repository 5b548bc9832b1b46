/*
 * Pairs a list of daily-limit apps with the limit settings themselves.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model;

import java.util.ArrayList;

public class DailyLimitResponseObject {
    private ArrayList<DailyLimitAppsModel> apps;
    /**
     * Exposed through getDaily_limit and setDaily_limit, so the accessor names differ from the
     * field name. Both fields are null until set.
     */
    private DailyLimitModel dailyLimit;

    public ArrayList<DailyLimitAppsModel> getApps() {
        return apps;
    }

    public DailyLimitModel getDaily_limit() {
        return dailyLimit;
    }

    public void setApps(ArrayList<DailyLimitAppsModel> apps) {
        this.apps = apps;
    }

    public void setDaily_limit(DailyLimitModel dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}
