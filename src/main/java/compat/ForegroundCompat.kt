package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build

/** Puts a service in the foreground with the notification id its later notify() calls reuse. */
object ForegroundCompat {
    private const val NOTIFICATION_ID = 1

    /**
     * From Android 10 the service runs with every foreground type its manifest entry declares;
     * before that the two-argument form is the only one.
     */
    @JvmStatic
    fun startForeground(service: Service, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
        } else {
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }
}
