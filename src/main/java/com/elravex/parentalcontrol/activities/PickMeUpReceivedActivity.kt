package com.elravex.parentalcontrol.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.handlers.PickMeUpClickListener
import com.elravex.parentalcontrol.R

/** Tells the child that the parent got the pick-me-up request; back and close leave it. */
class PickMeUpReceivedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_me_up_received)
        findViewById<View>(R.id.iv_back).setOnClickListener(PickMeUpClickListener(this, 0))
        findViewById<View>(R.id.btn_close).setOnClickListener(PickMeUpClickListener(this, 1))
    }
}
