/*
 * Handles device broadcasts. A screen unlock only syncs socket presence and returns. Boot,
 * quick-boot and package-replaced actions restart background work, but only when the stored
 * child_activated flag is true and device admin is active. The restart starts HeartBeatService in
 * the foreground unless LockHelper reports it running, then calls
 * ActivityScopeHelper.resumeAfterRestart. It also posts RestartServiceTask to the main looper five
 * seconds later. Other actions are ignored.
 */
package com.elravex.parentalcontrol.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elravex.parentalcontrol.services.HeartBeatService;
import com.elravex.parentalcontrol.socket.SocketPresenceBridge;

import app.lock.LockHelper;

import tasks.RestartServiceTask;

import tagpair.ActivityScopeHelper;

import app.guard.AppUtils;
import app.guard.Prefs;

public final class AppReceiver extends BroadcastReceiver {
    public final String logTag = AppReceiver.class.getSimpleName();

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d(logTag, "onReceive: " + (intent != null ? intent.getAction() : null));

        // Socket presence — check FIRST before any child-activation checks
        if (context != null && intent != null && Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Log.d(logTag, "Screen unlocked — syncing socket presence");
            SocketPresenceBridge.INSTANCE.syncPresence();
            return;
        }

        if (context != null && intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_BOOT_COMPLETED:
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                case "android.intent.action.QUICKBOOT_POWERON":
                case "com.htc.intent.action.QUICKBOOT_POWERON":
                    ActivityScopeHelper.getInstance(context);
                    boolean isChildActivated = Prefs.Companion.getBoolean("child_activated");
                    // The admin check runs only when the flag is set, so the following condition
                    // holds exactly when device admin is active.
                    boolean isAdminActivated = isChildActivated && AppUtils.INSTANCE.isDeviceAdminActive(context);

                    if (isChildActivated && isAdminActivated) {
                        Intent svcService = new Intent(context, HeartBeatService.class);

                        // Any exception from the start is logged, and the resume and delayed
                        // restart below still run.
                        try {
                            if (!LockHelper.isServiceRunning(context)) {
                                context.startForegroundService(svcService);
                                Log.i(logTag, "HeartBeatService restarted successfully");
                            } else {
                                Log.i(logTag, "HeartBeatService is already running");
                            }
                        } catch (Exception e) {
                            Log.e(logTag, "Failed to restart service: " + e.getLocalizedMessage());
                        }

                        ActivityScopeHelper.resumeAfterRestart(context);
                        // The task runs on the main thread after 5000 ms and receives this
                        // receiver and the context.
                        new Handler(Looper.getMainLooper()).postDelayed(new RestartServiceTask(this, context), 5000);
                    }
                    break;
            }
        }
    }
}
