/*
 * Shows a full-screen unlock screen whose icon, texts and tint switch to a family pause look when
 * AppState says a family pause is running. onCreate inflates the layout, checks that every
 * required view exists, wraps the used views in LayoutBinding and then hides the system bars. Each
 * onResume copies the intent's flags into AppState, attaches the click listeners and the two
 * AppState observers, and then styles the screen. onPause and onDestroy clear those same flags, so
 * AppState carries them only while this screen is in the foreground.
 */
package com.elravex.parentalcontrol.activities

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.LayoutBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elravex.parentalcontrol.R
import app.ui.handlers.FunctionObserver
import app.ui.handlers.UnLockClickListener
import app.ui.handlers.UnLockObserverCallback
import state.AppState
import app.guard.AppUtils
import views.ViewLookup

class UnLockScreenActivity : androidx.appcompat.app.AppCompatActivity() {

    /**
     * Only onCreate stamps this field; while it holds its initial 0, the 9000 ms check there can
     * return early only if the device has been up for less than 9 seconds.
     */
    var lastClickTime: Long = 0L
    var uiStartedAt: Long = 0L

    lateinit var binding: LayoutBinding
    val logTag = "SSTScreenActivity"

    // Finds a child view the layout must contain, failing like a generated view binding
    private inline fun <reified T : View> View.requireChild(id: Int): T =
        ViewLookup.findChildView(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        AppUtils.prepare(this@UnLockScreenActivity)
        val view = layoutInflater.inflate(R.layout.activity_un_lock_screen, null, false)
        // The guidelines, back icon, progress indicator and limited-send text are looked up only
        // so that a layout lacking one fails here with NullPointerException; their results are
        // discarded.
        view.requireChild<Guideline>(R.id.guideline)
        view.requireChild<Guideline>(R.id.guideline1)
        view.requireChild<Guideline>(R.id.guideline2)
        view.requireChild<Guideline>(R.id.guideline_center)
        view.requireChild<Guideline>(R.id.guideline_end)
        view.requireChild<Guideline>(R.id.guideline_start)
        val ivAboutFeature = view.requireChild<AppCompatImageView>(R.id.iv_about_feature)
        view.requireChild<AppCompatImageView>(R.id.iv_back)
        val lvEmergencyUnlock = view.requireChild<ConstraintLayout>(R.id.lv_emergency_unlock)
        val lvSosProgress = view.requireChild<ConstraintLayout>(R.id.lv_sos_progress)
        view.requireChild<CircularProgressIndicator>(R.id.progress_bar_sos)
        val sosAlert = view.requireChild<AppCompatImageView>(R.id.sos_alert)
        val tvDescription = view.requireChild<AppCompatTextView>(R.id.tv_description)
        view.requireChild<AppCompatTextView>(R.id.tv_send_again_limited)
        val tvTitle = view.requireChild<AppCompatTextView>(R.id.tv_title)
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException before any content is set.
        val root = view as ConstraintLayout
        binding = LayoutBinding(root, ivAboutFeature, lvEmergencyUnlock, lvSosProgress, sosAlert, tvDescription, tvTitle)
        setContentView(root)
        Log.d(this.logTag, "onCreate---------")
        hideSysbars()
        // Both branches return, so this check only decides whether lastClickTime is stamped: at
        // elapsedRealtime 12000 ms with lastClickTime 0, the difference 12000 is not below 9000,
        // so lastClickTime becomes 12000.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 9000L) {
            Log.d("baglogLog", "init: prevent double click")
            return
        }
        this.lastClickTime = SystemClock.elapsedRealtime()
        return
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the same three flags as onPause, so AppState no longer marks this screen as
        // active once it is gone.
        AppState.startSst = false
        AppState.familyPauseRunning = false
        AppState.familyPause = false

        // Any exception thrown by stopLockTask is swallowed, so teardown goes on.
        try {
            stopLockTask()
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // The flags are cleared on every pause and restored from the intent in onResume, so they
        // hold only while the activity is in the foreground.
        AppState.startSst = false
        AppState.familyPauseRunning = false
        AppState.familyPause = false
    }

    override fun onResume() {
        super.onResume()
        Log.d(this.logTag, "onResume---------")
        // Any exception skips the remaining steps silently; for example, a failure in
        // setClickListeners leaves the observers unregistered and the default styling in place.
        try {
            // Both familyPauseRunning and familyPause come from the single "familyPauseRunning"
            // extra, and missing extras default to false.
            val familyPause: Boolean = intent.getBooleanExtra("familyPauseRunning", false)
            val sstActive: Boolean = intent.getBooleanExtra("start_sst", false)
            AppState.startSst = sstActive
            AppState.familyPauseRunning = familyPause
            AppState.familyPause = familyPause

            // setOnClickListener replaces any earlier listener, so repeated resumes still leave
            // one listener per view.
            setClickListeners()

            // This activity is the lifecycle owner here; the same callback class is built with 0
            // for pause events and with 1 for SST events.
            AppState.pauseEvents.observe(this, FunctionObserver(UnLockObserverCallback(this, 0)))
            AppState.sstEvents.observe(this, FunctionObserver(UnLockObserverCallback(this, 1)))

            // This must run after the flags above are set, because it reads
            // AppState.familyPauseRunning.
            showFamilyPauseUi()
        } catch (_: Exception) {
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars are hidden again whenever the window regains focus.
        if (hasFocus) hideSysbars()
    }

    fun hideSysbars() {
        // Android 11 (API 30) and later use WindowInsetsController; earlier versions fall back to
        // the deprecated systemUiVisibility flags, where IMMERSIVE_STICKY likewise lets a swipe
        // reveal the bars for a moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            // insetsController is nullable, and when it is null nothing is hidden on this path.
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        }
    }

    fun showFamilyPauseUi() {
        // When no family pause is running, the layout's default icon, texts and tint stay
        // unchanged.
        if (AppState.familyPauseRunning) {
            Log.d(logTag, "handlUi: ")
            val icon: Drawable? = getDrawable(R.drawable.blockicon)
            // The drawable is set as the image view's background, not as its image source.
            binding.ivAboutFeature.background = icon
            binding.tvTitle.text = getString(R.string.family_pause)
            binding.tvDescription.text = getString(R.string.family_pause_desc)
            val tintColor: ColorStateList =
                ColorStateList.valueOf(
                    getColor(R.color.miss_call_text_color)
                )
            binding.lvEmergencyUnlock.backgroundTintList = tintColor
        }
    }

    fun setClickListeners() {
        // The same listener class is built with 0 for the emergency unlock area and with 1 for the
        // SOS alert, and both hold this activity.
        binding.lvEmergencyUnlock.setOnClickListener(UnLockClickListener(this, 0))
        binding.sosAlert.setOnClickListener(UnLockClickListener(this, 1))
    }
}
