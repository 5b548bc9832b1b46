/*
 * Shares one record of the app in the foreground, with its name, class name and package name,
 * across all callers. getInstance creates the object on its first call and returns the same one
 * afterwards. A value set anywhere is therefore seen by every later reader, and each field is null
 * until it is first set.
 */
package com.elravex.parentalcontrol.featuresList.dailyLimit.model;

import android.util.Log;

public class ForegroundApp {
    private static ForegroundApp foregroundApp = null;
    private final String TAG = "ForegroundApp";
    private String foregroundAppName;
    private String foregroundClassName;
    private String foregroundPackageName;

    /**
     * The constructor is private, so getInstance is the only way in, and this log line appears
     * once for each instance created.
     */
    private ForegroundApp() {
        //protect init
        Log.e(TAG, "Initializing Constructor");
    }

    public static ForegroundApp getInstance() {
        if (foregroundApp == null)
            foregroundApp = new ForegroundApp();

        return foregroundApp;
    }

    public String getForegroundAppName() {
        return foregroundAppName;
    }

    public String getForegroundClassName() {
        return foregroundClassName;
    }

    public String getForegroundPackageName() {
        return foregroundPackageName;
    }

    public void setForegroundAppName(String foregroundAppName) {
        this.foregroundAppName = foregroundAppName;
    }

    public void setForegroundClassName(String foregroundClassName) {
        this.foregroundClassName = foregroundClassName;
    }

    public void setForegroundPackageName(String foregroundPackageName) {
        this.foregroundPackageName = foregroundPackageName;
    }
}
