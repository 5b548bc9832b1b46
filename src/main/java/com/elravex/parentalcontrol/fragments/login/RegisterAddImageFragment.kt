package com.elravex.parentalcontrol.fragments.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elravex.parentalcontrol.R

/** The profile step that follows the login (an Activity, despite its name). */
class RegisterAddImageFragment : AppCompatActivity() {
    var progressDialog: android.app.AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_add_image)
    }
}
