package com.elravex.parentalcontrol.featuresList.sos

import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.f0_2
import app.guard.AppUtils
import com.elravex.parentalcontrol.R

/**
 * The SOS alarm the parent rings on this phone: the alarm sound plays over the lock screen until the
 * child presses Stop or [ALARM_DURATION_MS] has passed.
 */
class SosAlarmActivity : AppCompatActivity() {

    companion object {
        const val ALARM_DURATION_MS = 60_000L
    }

    private var ringtone: Ringtone? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = f0_2(20, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.prepare(this)
        setContentView(R.layout.activity_sos_alarm)
        findViewById<View>(R.id.btn_stop).setOnClickListener { stopAlarm() }
        startAlarm()
        handler.postDelayed(timeout, ALARM_DURATION_MS)
    }

    private fun startAlarm() {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = RingtoneManager.getRingtone(this, uri)?.apply {
            audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isLooping = true
            play()
        }
        Log.d("SosAlarmActivity", "alarm started: ${ringtone != null}")
    }

    /** Silences the alarm and closes the screen. */
    fun stopAlarm() {
        handler.removeCallbacks(timeout)
        ringtone?.stop()
        ringtone = null
        if (!isFinishing) finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeout)
        ringtone?.stop()
        super.onDestroy()
    }
}
