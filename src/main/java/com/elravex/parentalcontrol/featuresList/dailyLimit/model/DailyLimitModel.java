/*
 * Holds the settings of a daily limit: a duration, a remaining amount and two integer switches,
 * all starting at 0.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model;

public class DailyLimitModel {
    private int duration = 0;
    /**
     * Declared long while duration is int, so storing it into an int, such as remainingDailyLimit
     * in UpdateDailyLimitUsage, needs an explicit cast.
     */
    private long remaining = 0;
    private int is_active = 0;
    private int auto_add = 0;

    public int getAuto_add() {
        return this.auto_add;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getIs_active() {
        return this.is_active;
    }

    public long getRemaining() {
        return this.remaining;
    }

    public void setAuto_add(int auto_add) {
        this.auto_add = auto_add;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }
}
