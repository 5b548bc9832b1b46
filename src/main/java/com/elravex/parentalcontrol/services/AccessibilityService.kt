package com.elravex.parentalcontrol.services

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import app.blocker.ParentalLockManager
import app.db.DatabaseManager
import app.guard.AppUtils
import app.guard.Prefs
import com.elravex.parentalcontrol.activities.UninstallAppActivity
import java.lang.ref.WeakReference

/**
 * The app's accessibility service; AppUtils checks that it is enabled. Each window that comes to
 * the front names the foreground package, which is reported to ParentalLockManager (usage, app
 * blocker, daily limit, family pause and emergency lock); content changes report it again. While
 * a limited app stays in front, its daily limit is counted and checked once a second
 * (dailyLimitTick), events or not. This app's own uninstall dialog or settings page opens the PIN
 * guard (UninstallAppActivity) instead.
 */
class AccessibilityService : android.accessibilityservice.AccessibilityService() {

    companion object {
        /**
         * The connected service, for screens that post work to it (UninstallAppActivity); null, or
         * a cleared reference, while no service is connected.
         */
        @JvmStatic
        var instanceRef: WeakReference<AccessibilityService>? = null

        /** After the right PIN on the guard (phonepin_matched), the guarded pages stay open this long. */
        const val PIN_GRACE_MS = 2 * 60 * 1000L
        private val SETTINGS_PACKAGES = setOf("com.android.settings")
        private val INSTALLER_PACKAGES = setOf("com.android.packageinstaller", "com.google.android.packageinstaller")
    }

    /** Runs posted work on the main thread, where the service's callbacks run. */
    val handler = Handler(Looper.getMainLooper())

    /** One manager, so its 1.5 s launch debounce holds across events. */
    val lockManager by lazy { ParentalLockManager(this) }

    /** The package of the window last brought to the front. */
    var foregroundPackage: String? = null

    /** Counts and checks the daily limit of the app in front each second; stops once that app is not a limited one. */
    private val dailyLimitTick: Runnable = object : Runnable {
        override fun run() {
            val current = foregroundPackage ?: return
            if (DatabaseManager.getInstance(this@AccessibilityService).getDailyLimitApps(current).isEmpty()) return
            lockManager.handleAppUsage(this@AccessibilityService, current)
            lockManager.applyDailyLimitIfNeeded(this@AccessibilityService, current)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        instanceRef = WeakReference(this)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        release()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    /** Drops the reference (only if it is still this instance) and the work still pending. */
    private fun release() {
        if (instanceRef?.get() === this) instanceRef = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        val eventPackage = event?.packageName?.toString() ?: return
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            val isInstaller = eventPackage in INSTALLER_PACKAGES
            if ((isInstaller || eventPackage in SETTINGS_PACKAGES) && showsThisApp(event)) {
                openPinGuard(isInstaller)
                return
            }
            foregroundPackage = eventPackage
            handler.removeCallbacks(dailyLimitTick)
            handler.postDelayed(dailyLimitTick, 1000)
        }
        val current = foregroundPackage ?: return
        // This app's own screens (its block and lock screens among them) are not acted on.
        if (current == packageName) return
        lockManager.handleAppUsage(this, current)
        if (DatabaseManager.getInstance(this).getRestrictedApps(current).isNotEmpty()) {
            lockManager.applyAppBlocker(this, current, current)
        }
        lockManager.applyDailyLimitIfNeeded(this, current)
        lockManager.applyFamilyPause(this)
    }

    /** The window names this app: its label is in the event's text or in the window's content. */
    private fun showsThisApp(event: AccessibilityEvent): Boolean {
        val label = AppUtils.getAppName(this, packageName)
        if (event.text.any { it?.contains(label) == true }) return true
        return rootInActiveWindow?.findAccessibilityNodeInfosByText(label)?.isNotEmpty() == true
    }

    /** Opens the PIN guard over this app's uninstall dialog or settings page, unless the PIN was just given. */
    private fun openPinGuard(isUninstall: Boolean) {
        Prefs(this)
        val matchedAt = Prefs.getString("phonepin_matched")?.toLongOrNull()
        if (matchedAt != null && System.currentTimeMillis() - matchedAt in 0 until PIN_GRACE_MS) return
        val intent = Intent(this, UninstallAppActivity::class.java)
            .putExtra("isUninstall", isUninstall)
            .putExtra("isFromAccessibility", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onInterrupt() {
    }
}
