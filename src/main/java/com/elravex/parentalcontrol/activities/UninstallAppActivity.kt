/*
 * Shows a screen with a four-digit PIN pad and a note whose text depends on the "isUninstall"
 * extra. onCreate inflates and checks the layout, builds UninstallAppBinding, and wires the ten
 * digit buttons, the back icon, the action button and the back press to listener classes that
 * receive this activity. When the screen was opened with "isFromAccessibility" and isCancelled is
 * still false, leaving it schedules a GoHomeRunnable on the running AccessibilityService.
 */
package com.elravex.parentalcontrol.activities

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.v0_2
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.services.AccessibilityService
import androidx.core.view.WindowCompat
import app.binding.UninstallAppBinding
import app.ui.handlers.PinPadClickListener
import app.ui.listeners.MultiClickListener
import activity.tracking.GoHomeRunnable
import views.ViewLookup

class UninstallAppActivity : AppCompatActivity() {

    lateinit var binding: UninstallAppBinding
    var selectedIndex: Int = 0
    lateinit var pinTextViews: List<TextView>

    /**
     * Read from the intent in onCreate; together with isCancelled it decides whether
     * notifyServiceLeave does anything.
     */
    var isFromAccessibility: Boolean = false
    /**
     * Nothing in this class sets it, so while it stays false, leaving the screen still notifies
     * the service.
     */
    var isCancelled: Boolean = false

    var noteText: String = ""

    // Finds a child view the layout must contain, failing like a generated view binding
    private inline fun <reified T : View> View.requireChild(id: Int): T =
        ViewLookup.findChildView(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars and gives the status bar a white color resolved
        // against the current theme.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setStatusBarColor(resources.getColor(R.color.white, theme))

        val view = layoutInflater.inflate(R.layout.activity_uninstall_app, null, false)
        val button0 = view.requireChild<AppCompatButton>(R.id.button0)
        val button1 = view.requireChild<AppCompatButton>(R.id.button1)
        val button2 = view.requireChild<AppCompatButton>(R.id.button2)
        val button3 = view.requireChild<AppCompatButton>(R.id.button3)
        val button4 = view.requireChild<AppCompatButton>(R.id.button4)
        val button5 = view.requireChild<AppCompatButton>(R.id.button5)
        val button6 = view.requireChild<AppCompatButton>(R.id.button6)
        val button7 = view.requireChild<AppCompatButton>(R.id.button7)
        val button8 = view.requireChild<AppCompatButton>(R.id.button8)
        val button9 = view.requireChild<AppCompatButton>(R.id.button9)
        // Views requested only for this check are discarded; a missing one throws
        // NullPointerException naming its resource.
        view.requireChild<AppCompatButton>(R.id.cancel_button)
        view.requireChild<Guideline>(R.id.guideline_vertical_33)
        view.requireChild<Guideline>(R.id.guideline_vertical_66)
        val ivBackPress = view.requireChild<ImageView>(R.id.iv_back_press)
        view.requireChild<TextView>(R.id.mail_text)
        val noteTextView = view.requireChild<TextView>(R.id.note_text)
        val pin1 = view.requireChild<TextView>(R.id.pin1)
        val pin2 = view.requireChild<TextView>(R.id.pin2)
        val pin3 = view.requireChild<TextView>(R.id.pin3)
        val pin4 = view.requireChild<TextView>(R.id.pin4)
        view.requireChild<LinearLayout>(R.id.pin_container)
        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        val root = view as ConstraintLayout
        view.requireChild<ImageView>(R.id.top_image)
        val uninstallButton = view.requireChild<AppCompatButton>(R.id.uninstall_button)

        binding = UninstallAppBinding(
            root, button0, button1, button2, button3, button4, button5, button6,
            button7, button8, button9, ivBackPress, noteTextView,
            pin1, pin2, pin3, pin4, uninstallButton
        )
        setContentView(root)

        // Kept as a list so the four pin views can be reached by position 0 to 3.
        pinTextViews = listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4)

        val isUninstall = intent.getBooleanExtra("isUninstall", false)
        isFromAccessibility = intent.getBooleanExtra("isFromAccessibility", false)

        noteText = if (isUninstall) {
            getString(R.string.uninstall_app_note_text)
        } else {
            getString(R.string.setting_text)
        }

        // The span covers indexes 0 to 6, which are exactly the six characters of "Note: "
        // including the space, so only that prefix is bold.
        val spannable = SpannableString("Note: $noteText")
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.noteText.text = spannable

        if (isFromAccessibility) {
            // Overrides the layout's button text only on the accessibility path; otherwise the
            // layout's text stays.
            binding.uninstallButton.text = "Deactivate"
        }

        val keypadButtons = listOf(
            binding.button0, binding.button1, binding.button2, binding.button3,
            binding.button4, binding.button5, binding.button6, binding.button7,
            binding.button8, binding.button9
        )

        keypadButtons.forEach {
            // Each digit button gets its own MultiClickListener, which holds that button and this
            // activity and is created with 1.
            it.setOnClickListener(MultiClickListener(it, this, 1))
        }

        binding.ivBackPress.setOnClickListener(PinPadClickListener(this, 0))
        binding.uninstallButton.setOnClickListener(PinPadClickListener(this, 1))

        // With this activity as owner, the callback is active only while the activity is at least
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            v0_2(this, 3)
        )
    }

    override fun onPause() {
        super.onPause()
        // Skipped while finishing, so a normal close posts nothing; leaving via Home calls both
        // onUserLeaveHint and onPause, which can post two notices.
        if (!isFinishing) {
            notifyServiceLeave("uninstall-activity-paused")
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Called when the user leaves by choice, for example by pressing Home, and it runs even if
        // the activity is finishing.
        notifyServiceLeave("uninstall-activity-user-leave")
    }

    /**
     * Posts a delayed notice to the running AccessibilityService when this screen is left
     */
    fun notifyServiceLeave(reason: String) {
        // Returns early when the screen was not opened from the accessibility path or when
        // isCancelled is set.
        if (!isFromAccessibility || isCancelled) return

        // If no service instance is live or its reference has been cleared, nothing is posted;
        // otherwise GoHomeRunnable runs on the service's handler after 250 ms.
        AccessibilityService.instanceRef?.get()?.let { service ->
            service.handler.postDelayed(
                GoHomeRunnable(service, reason),
                250
            )
        }
    }
}
