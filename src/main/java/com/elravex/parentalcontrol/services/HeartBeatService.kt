package com.elravex.parentalcontrol.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The foreground service whose running the app watches (LockHelper.isServiceRunning / startService). */
class HeartBeatService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
