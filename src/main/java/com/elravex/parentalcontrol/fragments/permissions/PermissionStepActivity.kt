package com.elravex.parentalcontrol.fragments.permissions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.ButtonContainerBinding
import app.binding.ScrollContentBinding
import app.guard.AppUtils
import app.guard.Prefs
import app.permissions.Steps
import com.elravex.parentalcontrol.R

/**
 * One onboarding step screen (an Activity, though the steps are named *Fragment): it shows the
 * step's title and guidance texts, asks for its permission when the button is tapped, and opens
 * the next step once the permission is held. A step granted on a system settings page is checked
 * again when the user comes back; still missing, the denial dialog is shown.
 */
abstract class PermissionStepActivity : AppCompatActivity() {
    /** The screen after this step; null ends the onboarding. */
    protected abstract val nextStep: Class<out Activity>?
    protected abstract val titleRes: Int
    /** The guidance texts, in order. */
    protected abstract fun stepTexts(): List<String>
    /** Asks for this step's permission. */
    protected abstract fun requestPermission()
    /** Whether a settings-page step is already granted. */
    protected open fun isGranted(): Boolean = false
    protected var waitingForSettings = false

    val root: View get() = findViewById(R.id.scroll_view)
    val button: View get() = findViewById(R.id.button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.getPreferences(this, this)
        setContentView(R.layout.permission_step)
        findViewById<TextView>(R.id.tv_title).setText(titleRes)
        findViewById<TextView>(R.id.tv_message).text =
            stepTexts().mapIndexed { i, text -> "${i + 1}. $text" }.joinToString("\n")
        button.setOnClickListener { requestPermission() }
    }

    /** The guidance texts of steps two to four (Steps), from their string resources. */
    protected fun steps(step2: Int, step3: Int, step4: Int): List<String> =
        Steps(getString(step2), getString(step3), getString(step4)).let { listOf(it.step2, it.step3, it.step4) }

    /** The step layout bound as a ScrollView with its button and content column. */
    protected fun buttonContainerBinding() =
        ButtonContainerBinding(root as ScrollView, findViewById(R.id.button), findViewById(R.id.container))

    /** The step layout bound with its title and message too. */
    protected fun scrollContentBinding() = ScrollContentBinding(
        root as ScrollView, findViewById(R.id.button), findViewById(R.id.container),
        findViewById(R.id.tv_title), findViewById(R.id.tv_message)
    )

    /** Opens a system settings page for a step granted there, or moves on if it already is. */
    protected fun openSettings(intent: Intent) {
        if (isGranted()) {
            moveToNextStep()
            return
        }
        waitingForSettings = true
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    override fun onResume() {
        super.onResume()
        if (waitingForSettings) {
            waitingForSettings = false
            if (isGranted()) moveToNextStep() else AppUtils.showDeleteDialog(this)
        }
    }

    /**
     * Opens the next step alone in a fresh task so Back cannot return here. After the last step
     * is_permission_granted is stored and the app starts again from its launcher, whose routing
     * then opens the home screen.
     */
    fun moveToNextStep() {
        val next = nextStep
        val intent = if (next != null) {
            Intent(this, next)
        } else {
            Prefs.putBoolean("is_permission_granted", true)
            packageManager.getLaunchIntentForPackage(packageName) ?: return finish()
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
}
