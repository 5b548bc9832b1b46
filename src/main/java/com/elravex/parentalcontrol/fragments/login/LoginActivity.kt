/*
 * Signs a device in with a code typed into six text boxes. Each edit runs updateCombinedText,
 * which joins the boxes once all six hold text. It then fills apiParams with the code, push token,
 * device ID and timezone, shows a spinner that cannot be cancelled, and passes the JSON to
 * ViewModelLoginFragment with this activity as the RepositoryListener. The reply comes back
 * through onSuccessResponse or onFailureResponse, and both of them dismiss and clear
 * progressDialog. On success the login data goes into Prefs and the app moves to
 * RegisterAddImageFragment. A stored "is_login" flag skips straight there on later launches.
 */
package com.elravex.parentalcontrol.fragments.login

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.f0_2

import com.google.firebase.crashlytics.internal.common.j
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.models.LoginEmailModel
import com.elravex.parentalcontrol.network.viewmodels.ViewModelControlList
import com.elravex.parentalcontrol.network.viewmodels.ViewModelLoginFragment

import tagpair.ActivityScopeHelper as ContextHolder
import databinding.LoginBinding
import callbacks.RepositoryListener
import app.guard.AppUtils
import app.guard.Prefs
import org.json.JSONObject

import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class LoginActivity : AppCompatActivity(), RepositoryListener {
    /**
     * Public so LoginErrorFragment can clear editText1; it can only be used after onCreate has
     * inflated it.
     */
    lateinit var binding: LoginBinding
    /**
     * Null whenever no spinner is on screen, because both response callbacks dismiss it and reset
     * it to null, so the next full code builds a fresh one.
     */
    var progressDialog: android.app.AlertDialog? = null

    /**
     * While true, edits in the boxes do not call updateCombinedText.
     */
    var isLoginPending = false

    /**
     * Reused across attempts; each full code overwrites the same seven keys.
     */
    private val apiParams = HashMap<String, String>()

    /**
     * Starts from the stored "gcm_reg_id". When that is empty, the FirebaseMessaging token task
     * fills it later, so a code entered before that task completes is sent with an empty
     * push_token.
     */
    private var pushToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        Log.d("LoginActivity", "onCreate called")

        val devicePolicyManager = AppUtils.devicePolicyManager

        /** Retrieve token early */
        AppUtils.getPreferences(this, this)
        pushToken = Prefs.getString("gcm_reg_id").toString()
        if (pushToken.isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) {
                    pushToken = it.result
                }
            }
        }

        // On API 30 and up, insets are handled through the window and the root view's listener.
        // Older versions instead start with the keyboard hidden and resize the layout around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            j.s(this.window)
            binding.root.setOnApplyWindowInsetsListener { view, windowInsets ->
                view.onApplyWindowInsets(windowInsets)
            }
        } else {
            @Suppress("DEPRECATION") window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        // Runs last because it reads the boxes in binding and may finish the activity.
        init()
    }



    private fun init() {
        Log.d("LoginActivity", "init() called")

        // Check if user is already logged in
        AppUtils.getPreferences(this, this)
        // A saved login skips the code screen. Prefs is loaded with AppUtils.getPreferences just
        // above, before it is read here.
        if (Prefs.getBoolean("is_login")) {
            Log.d("LoginActivity", "Already logged in, navigating to RegisterAddImageFragment")
            startActivity(Intent(this, RegisterAddImageFragment::class.java))
            finish()
        } else {
            // The clipboard paste (f0_2 type 23) runs once the boxes are on screen.
            Handler(Looper.getMainLooper()).postDelayed(f0_2(23, this), 500)
        }

        val editTexts = arrayOf(
            binding.editText1,
            binding.editText2,
            binding.editText3,
            binding.editText4,
            binding.editText5,
            binding.editText6
        )
        // Every box gets the same watcher, so a change in any one of them checks all six again.
        editTexts.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {

                    if(!isLoginPending) {
                        updateCombinedText()
                    }
                }
            })
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Example: the boxes "a","b"," c","d","e","f" become "ABCDEF" after trimming and upper-casing
     * with Locale.ROOT. A blank box is skipped rather than counted, so the request goes out only
     * when all six are non-blank. A box that holds several characters still counts as one, so the
     * joined code can be longer than six characters.
     */
    fun updateCombinedText() {

        Log.d("LoginActivity", "updateCombinedText() called")

        val charValues = mutableListOf<String>()

        listOf(
            binding.editText1.text.toString().uppercase(Locale.ROOT).trim(),
            binding.editText2.text.toString().uppercase(Locale.ROOT).trim(),
            binding.editText3.text.toString().uppercase(Locale.ROOT).trim(),
            binding.editText4.text.toString().uppercase(Locale.ROOT).trim(),
            binding.editText5.text.toString().uppercase(Locale.ROOT).trim(),
            binding.editText6.text.toString().uppercase(Locale.ROOT).trim()
        ).forEach { value ->
            if (value.isNotEmpty()) {
                charValues.add(value)
            }
        }

        Log.d("LoginActivity", "Entered code size: ${charValues.size}")

        if (charValues.size == 6) {

            val code = charValues.joinToString("")

            Log.d("LoginActivity", "Final Code entered")

            // ANDROID_ID is sent as unique_device_id.
            val deviceId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            val localTimeZoneId = TimeZone.getDefault().id



            apiParams["family_id"] = code
            apiParams["push_token"] = pushToken
            apiParams["unique_device_id"] = deviceId
            apiParams["agent"] = "android"
            apiParams["version_number"] = "7.0"
            apiParams["version_code"] = "30"
            apiParams["device_timezone"] = localTimeZoneId



            // A new spinner is built only if none is showing, so repeated edits during a request
            // do not stack dialogs.
            if (progressDialog == null || progressDialog?.isShowing == false) {
                val progressBar = ProgressBar(this).apply {
                    isIndeterminate = true
                }

                progressDialog = AlertDialog.Builder(this)
                    .setView(progressBar)
                    .setCancelable(false) // Ensure it's not cancelable by back press
                    .create()

                progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog?.show()
            }

            Log.d("LoginActivity", "apiParams: ${apiParams.keys}")
            // Gson turns the map into a flat JSON object of string values for hitLoginEmailApi.
            // The reply arrives on this activity's listener callbacks.
            val json = Gson().toJson(apiParams)
            ViewModelLoginFragment(this, this).hitLoginEmailApi(json)

        }
    }


    override fun onFailureResponse(key: String, error: String, msg: String) {

        Log.d("LoginActivity", "onFailureResponse --> key: $key, error: $error, msg: $msg")

        // Every failure dismisses the spinner, so the code can be typed again. Only a "LoginChild"
        // 400 shows the message; any other failure is only logged.
        progressDialog?.dismiss()
        progressDialog = null

        if(key == "LoginChild" && error == "400") {

            // Show error dialog
            showLoginDialog(msg)

        }

    }


    /**
     * Builds a new dialog on every call. Back press cannot cancel it, so only its own button
     * closes it.
     */
    private fun showLoginDialog(alertText: String) {

        Log.d("LoginActivity", "showLoginDialog() called with: $alertText")

        // Inflate custom layout
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_login_error, null)

        view.findViewById<TextView>(R.id.tv_alert).text = alertText

        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .create()


        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)

        // Set click listener
        val btnYes: TextView = view.findViewById(R.id.yes)
        btnYes.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * The result goes through JSONObject first, which throws on text that is not JSON. The !!
     * throws if Gson returns null. Both of these throws happen outside the try below.
     */
    override fun onSuccessResponse(key: String, result: String) {
        
        Log.d("LoginActivity", "onSuccessResponse --> key: $key")

        progressDialog?.dismiss()
        progressDialog = null

        val json = JSONObject(result).toString()
        val loginRes = Gson().fromJson<LoginEmailModel>(json, object : TypeToken<LoginEmailModel>() {}.type)!!
        Log.d("LoginActivity","safeLoginPrefs() called")
        
        try {
            // If this throws, the catch only logs it: the user stays on this screen, nothing is
            // written to Prefs, and the spinner is already gone.
            checkNotNull(ContextHolder.getInstance(this))
            Prefs.putBoolean("is_login", true)
            Prefs.putBoolean("is_First_Time", true)
            // A missing accessToken is stored as an empty string, but a missing childId is stored
            // as the text "null", because toString on null gives "null".
            Prefs.putString("child_api_token_new", loginRes.data?.accessToken.orEmpty())
            Prefs.putString("child_id_child", loginRes.data?.childId.toString())
            Prefs.putBoolean("child_activated", true)
            ViewModelControlList(this).getControlsList()

            // The login screen finishes, so back does not return to it.
            startActivity(Intent(this, RegisterAddImageFragment::class.java))
            finish()
        } catch (e : Exception){
            Log.e("LoginActivity","safeLoginPrefs error", e)

        }
    }
}
