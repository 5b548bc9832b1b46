package com.elravex.parentalcontrol.fragments.permissions

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.binding.PhoneInfo
import app.guard.AppUtils
import app.permissions.EmergencyContactClickListener
import com.elravex.parentalcontrol.R
import com.hbb20.CountryCodePicker

/** Onboarding step: the emergency contact's number with its country code; save or skip. */
class EmergencyContactFragment : AppCompatActivity() {
    @JvmField
    var phoneInfo: PhoneInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.getPreferences(this, this)
        setContentView(R.layout.emergency_contact)
        val codePicker = findViewById<CountryCodePicker>(R.id.code_picker)
        codePicker.registerCarrierNumberEditText(findViewById<EditText>(R.id.et_phone))
        phoneInfo = PhoneInfo(codePicker)
        findViewById<android.view.View>(R.id.button).setOnClickListener(EmergencyContactClickListener(this, 0))
        findViewById<android.view.View>(R.id.btn_skip).setOnClickListener(EmergencyContactClickListener(this, 1))
    }
}
