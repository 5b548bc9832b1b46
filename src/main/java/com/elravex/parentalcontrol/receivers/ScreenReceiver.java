/*
 * Logs every broadcast it receives and, for ACTION_USER_PRESENT, also logs that the user is
 * present; it takes no other action.
 */
package com.elravex.parentalcontrol.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.AppLog;

/**
 * A receiver class for listening to the user becoming present on a device
 */
public class ScreenReceiver extends BroadcastReceiver {
    public final String logTag = ScreenReceiver.class.getSimpleName();

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLog.debug(logTag, "***************************SCREEN onReceive***********************************");
        if (intent != null && intent.getAction() != null) {
            // The action was checked for null just above, so calling equals on it cannot throw.
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                AppLog.debug(logTag, "***************************SCREEN ON***********************************");
                AppLog.info(logTag, "User is Present");
            }
        }
    }
}
