package com.elravex.parentalcontrol.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.f0_2
import com.elravex.parentalcontrol.R

/** The launcher: shows the splash, then routes (f0_2 type 21) to the login or the home screen. */
class SplashActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val routing = f0_2(21, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        handler.postDelayed(routing, SPLASH_MILLIS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(routing)
        super.onDestroy()
    }

    private companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
