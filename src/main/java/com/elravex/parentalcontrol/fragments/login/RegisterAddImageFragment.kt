package com.elravex.parentalcontrol.fragments.login

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.f0_2
import app.guard.AppUtils
import callbacks.RepositoryListener
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.models.UpdateProfileModel
import com.elravex.parentalcontrol.network.viewmodels.ViewModelUpdateProfile
import com.google.gson.Gson

/**
 * The profile step that follows the login (an Activity, despite its name): the child's name, age,
 * gender and picture (UpdateProfileModel; each may be left unset) are sent behind progressDialog;
 * on success f0_2 type 24 syncs the profile and opens the permission overview.
 */
class RegisterAddImageFragment : AppCompatActivity(), RepositoryListener {
    var progressDialog: android.app.AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.getPreferences(this, this)
        setContentView(R.layout.register_add_image)
        findViewById<View>(R.id.btn_continue).setOnClickListener { sendProfile() }
    }

    fun sendProfile() {
        val gender = when (findViewById<RadioGroup>(R.id.rg_gender).checkedRadioButtonId) {
            R.id.rb_male -> "male"
            R.id.rb_female -> "female"
            else -> null
        }
        val avatars = findViewById<RadioGroup>(R.id.rg_avatar)
        val avatar = avatars.findViewById<View>(avatars.checkedRadioButtonId)
        val profile = UpdateProfileModel(
            findViewById<EditText>(R.id.et_name).text.toString().trim().ifEmpty { null },
            gender,
            findViewById<EditText>(R.id.et_age).text.toString().toIntOrNull(),
            if (avatar == null) null else avatars.indexOfChild(avatar) + 1
        )
        progressDialog = AlertDialog.Builder(this)
            .setView(ProgressBar(this).apply { isIndeterminate = true })
            .setCancelable(false)
            .create()
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.show()
        ViewModelUpdateProfile(this, this).getUpdateProfile(Gson().toJson(profile))
    }

    override fun onSuccessResponse(key: String, result: String) = f0_2(24, this).run()

    override fun onFailureResponse(key: String, error: String, msg: String) {
        progressDialog?.dismiss()
        progressDialog = null
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
