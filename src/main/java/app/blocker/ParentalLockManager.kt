/*
 * Decides, on each foreground app event, whether to show a lock screen. The app blocker and daily
 * limit paths check the child's control list for an active feature entry before opening
 * BlockAppActivity. The family pause path reads preference flags before opening
 * UnLockScreenActivity. handleAppUsage records the foreground app and forwards it to a lazily
 * built DailyLimitManager. launchBlockActivity and applyFamilyPause share lastLaunchTime, so a
 * launch by either one suppresses a launch by both for 1.5 seconds. Each method returns early,
 * logging why, when its feature is off or its data is missing.
 */
package app.blocker

import android.content.Context
import android.content.Intent
import android.util.Log
import app.dailylimit.DailyLimitManager
import app.db.DatabaseManager
import app.guard.AppUtils
import app.limits.DailyLimitHolder
import app.screentime.DispatchTask
import tagpair.ActivityScopeHelper as PrefsProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import com.elravex.parentalcontrol.database.model.DailyLimitTable
import com.elravex.parentalcontrol.featuresList.appblocker.ui.BlockAppActivity
import com.elravex.parentalcontrol.featuresList.dailyLimit.model.ForegroundApp
import java.util.Calendar

class ParentalLockManager (context: Context?) {

    /**
     * Only the application context is kept; a null argument leaves this null.
     */
    val context = context?.applicationContext
    /**
     * Created on first access by DispatchTask with code 2 and this manager; handleAppUsage casts
     * the value to DailyLimitHolder.
     */
    val limitHolder = lazy(DispatchTask(2, this))
    /**
     * Wall-clock milliseconds of the last lock screen started by either launch path. It starts at
     * 0, so the first launch is never debounced.
     */
    var lastLaunchTime = 0L

    fun applyAppBlocker(mContext: Context, detectedPackage: String?, blockedPackage: String?) {
        val childControlsList = AppUtils.getChildControls(mContext)
        if (childControlsList.isEmpty()) {
            Log.d("ReceiverAppBlock", "applyAppBlocker skipped: feature disabled")
            return
        }

        // The first active control whose identifier is "app_blocker" decides the outcome. Other
        // entries are passed over, and if none match, the method logs the feature as disabled.
        for (controls in childControlsList) {
            if (controls.featureIdentifier.equals("app_blocker") && controls.isActiveStatus) {
                // A matching feature with no blocked package ends the scan without launching
                // anything.
                if (blockedPackage.isNullOrEmpty()) {
                    Log.d("ReceiverAppBlock", "applyAppBlocker skipped: blocked package is empty")
                    return
                }

                // The blocked package, not the detected one, goes to the block screen;
                // detectedPackage is only logged.
                launchBlockActivity(mContext, blockedPackage, "appBlocker")
                Log.d(
                    "ReceiverAppBlock",
                    "AppBlocker applied: blockedPackage=$blockedPackage, detectedPackage=$detectedPackage"
                )
                return
            }
        }
        Log.d("ReceiverAppBlock", "applyAppBlocker skipped: feature disabled")
    }

    fun applyDailyLimitIfNeeded(mContext: Context, packageName: String) {
        val childControlsList = AppUtils.getChildControls(mContext)
        if (childControlsList.isEmpty()) {
            Log.d("ReceiverAppBlock", "applyDailyLimitIfNeeded skipped: feature disabled")
            return
        }

        for (controls in childControlsList) {
            // Uses the same first-match scan as applyAppBlocker, keyed on "appLimit".
            if (controls.featureIdentifier.equals("appLimit") && controls.isActiveStatus) {
                try {
                    val databaseManager = DatabaseManager.getInstance(mContext)
                    val dailyLimitTableList: List<DailyLimitTable>? = databaseManager.getAllDailyLimits()
                    if (dailyLimitTableList.isNullOrEmpty()) {
                        Log.d("ReceiverAppBlock", "applyDailyLimitIfNeeded skipped: daily limit object empty")
                        return
                    }

                    // The package must have at least one daily-limit app entry before any
                    // remaining time is checked.
                    val usageData = databaseManager.getDailyLimitApps(packageName)
                    if (usageData.isEmpty()) {
                        Log.d("ReceiverAppBlock", "applyDailyLimitIfNeeded skipped: no usage found for $packageName")
                        return
                    }

                    // The remaining time is read from the first row returned by getAllDailyLimits.
                    // For example, a timeRemaining of 0 or -5 launches the block screen, while 30
                    // only logs.
                    val dailyLimitTable = dailyLimitTableList.firstOrNull()
                    if (dailyLimitTable != null) {
                        val remainingTime = dailyLimitTable.timeRemaining
                        if (remainingTime <= 0) {
                            launchBlockActivity(mContext, packageName, "appLimit")
                            Log.d("ReceiverAppBlock", "DailyLimit applied for package=$packageName")
                        } else {
                            Log.d(
                                "ReceiverAppBlock",
                                "DailyLimit not applied for package=$packageName, remainingTime=$remainingTime"
                            )
                        }
                    }

                } catch (e: Exception) {
                    // Any failure in the database reads is logged and reported to Crashlytics
                    // instead of propagating, and the method then returns without scanning
                    // further.
                    Log.e("ReceiverAppBlock", "applyDailyLimitIfNeeded error for package=$packageName", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return
            }
        }
        Log.d("ReceiverAppBlock", "applyDailyLimitIfNeeded skipped: feature disabled")
    }

    fun applyFamilyPause(mContext: Context) {
        // The emergency lock (EMERGENCY_LOCK, HomeActivity.updateLockStatus) shows the same lock
        // screen, with its own texts, until the parent's PIN lifts it.
        val familyPause = PrefsProvider.getPrefs(mContext).getBoolean("FAMILY_PAUSE_ENABLE")
        // Continues when either family pause or the emergency lock flag is set. The screen learns
        // which one through familyPauseRunning, which is false when only the emergency lock is on.
        if (!familyPause && !PrefsProvider.getPrefs(mContext).getBoolean("EMERGENCY_LOCK")) return

        // The stored value is compared with epoch milliseconds. A missing or non-numeric value
        // becomes 0, which skips the grace check.
        val emergencyTime =
            PrefsProvider.getPrefs(mContext).getString("SST_EMERGENCY_UNLOCK")?.toLongOrNull() ?: 0L

        if (emergencyTime > 0) {
            val diff = Calendar.getInstance().timeInMillis - emergencyTime
            // For example, an unlock recorded 90 000 ms ago gives a diff under 120 000, so no lock
            // screen is shown; once 120 000 ms have passed, the lock screen shows again.
            if (diff < 2 * 60 * 1000) { // 2 min grace
                Log.d("ReceiverAppBlock", "FamilyPause skipped: emergency unlock grace period active")
                return
            }
        }

        val now = Calendar.getInstance().timeInMillis
        // Shares lastLaunchTime with launchBlockActivity, so a block screen opened under 1.5 s ago
        // also suppresses this screen.
        if (now - lastLaunchTime < 1500) {
            Log.d("ReceiverAppBlock", "FamilyPause skipped: debounce active")
            return
        }

        val intent = Intent(mContext, UnLockScreenActivity::class.java)
        intent.putExtra("familyPauseRunning", familyPause)
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing lock screen in the task instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mContext.startActivity(intent)

        // The timestamp is taken only after startActivity returns, so a start that throws leaves
        // the debounce unchanged.
        lastLaunchTime = Calendar.getInstance().timeInMillis
        Log.d("ReceiverAppBlock", "FamilyPause lock screen launched")
    }


    fun handleAppUsage(mContext: Context, packageName: String) {
        try {
            // Packages without a resolvable app name are ignored, and the foreground app singleton
            // is left as it was.
            val appName = AppUtils.getAppName(mContext, packageName)
            if (appName.isEmpty()) {
                Log.d("ReceiverAppBlock", "handleAppUsage skipped: app name not found for $packageName")
                return
            }

            // The singleton is updated first, and that same instance is then handed to the limit
            // manager.
            val currentApp = ForegroundApp.getInstance()
            currentApp.foregroundPackageName = packageName
            currentApp.foregroundAppName = appName

            // Reading value runs the lazy initializer on the first call; a null holder skips limit
            // tracking.
            val dailyLimitHolder = limitHolder.value as DailyLimitHolder?
            if (dailyLimitHolder != null) {
                // The daily limit manager is created on first use
                if (dailyLimitHolder.dailyLimitManager == null) {
                    // The manager is built once from the holder's context and reused on later
                    // calls.
                    dailyLimitHolder.dailyLimitManager = DailyLimitManager(dailyLimitHolder.context)
                }
                val manager = dailyLimitHolder.dailyLimitManager as DailyLimitManager
                manager.onForegroundAppChanged(ForegroundApp.getInstance())
            }

            Log.d(
                "ReceiverAppBlock",
                "handleAppUsage completed for package=$packageName, appName=$appName"
            )
        } catch (e: Exception) {
            // Errors, including a failing cast of the lazy value, are logged and reported rather
            // than thrown to the caller.
            Log.e("ReceiverAppBlock", "handleAppUsage error for package=$packageName", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * BlockAppActivity receives the package to block and the lock type, "appBlocker" or "appLimit"
     * (the daily limit's App Limit Met screen).
     */
    fun launchBlockActivity(context: Context, packageName: String, lockType: String) {
        val currentTime = Calendar.getInstance().timeInMillis
        // Returns without launching if any lock screen was started less than 1500 ms ago; at 1400
        // ms the launch is skipped, at 1600 ms it goes ahead.
        if ((currentTime - lastLaunchTime) < 1500) {
            Log.d("ReceiverAppBlock", "launchBlockActivity skipped: debounce active for $packageName")
            return
        }
        val intent = Intent(context, BlockAppActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("broadcast_receiver", "broadcast_receiver")
        intent.putExtra("package", packageName)
        intent.putExtra("lock_type", lockType)
        context.startActivity(intent)
        // Set after the start, so the next call from either launch path is debounced from this
        // moment.
        lastLaunchTime = Calendar.getInstance().timeInMillis
    }
}
