package com.elravex.parentalcontrol.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The app-blocking service; its flag tells whether the parent's emergency lock holds. */
class AppBlockerService : Service() {

    companion object {
        /** True while the emergency lock holds; the emergency-unlock sheet clears it. */
        @Volatile
        @JvmStatic
        var isEmergencyLock: Boolean = false
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
