/*
 * Carries a single remaining daily-limit value as an int, which is 0 until set.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model;

public class UpdateDailyLimitUsage {
    private int remainingDailyLimit;

    public int getRemainingDailyLimit() {
        return remainingDailyLimit;
    }

    public void setRemainingDailyLimit(int remainingDailyLimit) {
        this.remainingDailyLimit = remainingDailyLimit;
    }
}
