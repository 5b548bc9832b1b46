package com.elravex.parentalcontrol.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.elravex.parentalcontrol.R;

/**
 * The enable, disable and password callbacks do nothing.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public final void onEnabled(Context context, Intent intent) {
        // Called when the admin is activated
    }

    @Override
    public final void onDisabled(Context context, Intent intent) {
        // Called when the admin is deactivated
    }

    @Override
    public final void onPasswordChanged(Context context, Intent intent) {
        // Called when the password changes
    }

    @Override
    public final CharSequence onDisableRequested(Context context, Intent intent) {
        return context.getString(R.string.admin_disable_warning); // Show a warning before disabling
    }
}
