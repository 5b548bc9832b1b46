/*
 * Gathers stateless helpers for a parental-control client: checks on permissions and system
 * settings, lookups of package names and categories, queries of feature flags, lock-screen window
 * setup and two custom dialogs. The four feature queries each go through getChildControls, which
 * parses the JSON array stored in the first controls row and then scans it for an active entry
 * with one identifier. LocationUpdater relies on the sentinel text returned by
 * getAddressFromLocation. performSync writes through the Prefs companion, so a Prefs must have
 * been constructed earlier in the process. The only state kept between calls is
 * devicePolicyManager, which isDeviceAdminActive sets.
 */
package app.guard

import app.profile.ProfileInfoResponseHandler
import com.elravex.parentalcontrol.network.viewmodels.ViewModelDeviceInfo
import com.elravex.parentalcontrol.network.viewmodels.ViewModelUserInfo
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.belverix.PackageFlags
import app.compat.AllowedPackages
import app.db.DatabaseManager
import app.lock.LockHelper
import app.log.AppLog
import app.ops.AppOpsCompat
import app.permission.PermissionChecker
import app.restart.RestartRunnable
import app.text.StringChecks
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.models.ChildControls
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver
import com.elravex.parentalcontrol.services.AccessibilityService
import com.elravex.parentalcontrol.services.HeartBeatService
import screentime.AppConstants
import tagpair.ActivityScopeHelper
import java.io.StringReader
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object AppUtils {
    var cache: HashMap<*, *>? = null
    /**
     * Stays null until the first isDeviceAdminActive call, and each later call overwrites it with
     * the system device-policy service.
     */
    @JvmField var devicePolicyManager: DevicePolicyManager? = null
    private val modelList = ArrayList<MySharedModel>()

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun isUsageStatsGranted(activity: Activity): Boolean {
        try {
            val packageManager = activity.packageManager
            val applicationInfo: ApplicationInfo?
            applicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getApplicationInfo(
                        activity.packageName,
                        PackageFlags.applicationInfoFlags()
                    )
                } else {
                    packageManager.getApplicationInfo(activity.packageName, 0)
                }
            val appOpsManager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            val mode: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = AppOpsCompat.unsafeCheckOpNoThrow(
                    appOpsManager!!,
                    applicationInfo!!.uid,
                    applicationInfo.packageName
                )
            } else {
                @Suppress("DEPRECATION") val localMode: Int = appOpsManager!!.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo!!.uid,
                    applicationInfo.packageName
                )
                mode = localMode
            }
            // Comparing with MODE_ALLOWED means a user who never opened the usage-access screen,
            // which leaves the mode at default, is reported as not granted.
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as they are. For example, "abc"
     * becomes "Abc", "hELLO" becomes "HELLO", and an empty string returns empty.
     */
    fun capitalize(input: String): String {
        if (input.isEmpty() == true) {
            return ""
        }
        val firstChar = input[0]
        return if (Character.isUpperCase(firstChar) == true) {
            input
        } else Character.toUpperCase(firstChar).toString() + input.substring(1)
    }

    /**
     * Checks whether this app's MyDeviceAdminReceiver is an active device admin, storing the
     * policy manager in devicePolicyManager as a side effect.
     */
    fun isDeviceAdminActive(context: Context): Boolean {
        devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val adminComponent = ComponentName(context.applicationContext, MyDeviceAdminReceiver::class.java)

        return devicePolicyManager?.isAdminActive(adminComponent)!!
    }

    /**
     * True only when all three are granted. Below Android 10, which has no separate background
     * permission, background access is treated as granted.
     */
    fun hasLocationPermissions(activity: Activity): Boolean {
        // 1. Fine Location check (Always needed)
        val fine = PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // 2. Coarse Location check
        val coarse = PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // 3. Background Location check (Strict for Android 10+)
        val background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else true

        // Sirf tab 'true' dena jab teeno clear ho
        return fine && coarse && background
    }

    fun canDrawOverlays(activity: Activity): Boolean {
        // Below API 23, which has no overlay setting, this returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return Settings.canDrawOverlays(activity.applicationContext)
    }

    /**
     * VpnService.prepare returns null once the user has accepted this app as the VPN provider;
     * otherwise it returns the consent intent. That intent is launched with request code 100, so
     * the answer arrives in the activity's onActivityResult with that code. A false return means
     * only that consent is still pending, not that it was refused.
     */
    fun requestVpnPermission(activity: Activity): Boolean {
        val intent = VpnService.prepare(activity)

        return if (intent != null) {
            // Permission not granted yet → show system dialog
            println(" VPN permission not granted \u2014 asking user nicely...")
            activity.startActivityForResult(intent, 100)  // Show dialog to accept
            false
        } else {
            // Permission already granted
            println(" VPN permission already granted!")
            true
        }
    }

    /**
     * Maps ApplicationInfo.category to a display label, with only context used for the lookup.
     * CATEGORY_UNDEFINED, any category not listed and a package that is not installed all give
     * "other".
     */
    fun getAppCategory(appContext:Context,context: Context, packageName: String?): String {
        val packageManager = context.packageManager
        try {
            val appInfo = packageManager.getApplicationInfo(packageName!!, 0)
            val category = appInfo.category
            if (category.equals(ApplicationInfo.CATEGORY_GAME)) {
                return "Game"
            } else if (category.equals(ApplicationInfo.CATEGORY_SOCIAL)) {
                return "Social"
            } else if (category.equals(ApplicationInfo.CATEGORY_PRODUCTIVITY)) {
                return "Productivity"
            } else if (category.equals(ApplicationInfo.CATEGORY_ACCESSIBILITY)) {
                return "Accessibility"
            } else if (category.equals(ApplicationInfo.CATEGORY_AUDIO)) {
                return "Music & Audio"
            } else if (category.equals(ApplicationInfo.CATEGORY_IMAGE)) {
                return "Photography"
            } else if (category.equals(ApplicationInfo.CATEGORY_MAPS)) {
                return "Map Apps"
            } else if (category.equals(ApplicationInfo.CATEGORY_NEWS)) {
                return "News & Magazines"
            } else if (category.equals(ApplicationInfo.CATEGORY_VIDEO)) {
                return "Video players & Editors"
            } else {
                return "other"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return "other"
        }
    }

    /**
     * Reverse-geocodes the point, asking for at most one result, and returns that result's first
     * address line. An empty or null result and any exception, such as an IO failure while the
     * blocking lookup runs, all return "Location not found". LocationUpdater compares against that
     * exact text.
     */
    fun getAddressFromLocation(context: Context, latitude: Double, longitude: Double): String {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            // getFromLocation 1 argument list return karta hai
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)

            // Check karein ki list empty toh nahi hai
            if (addresses != null && !addresses.isEmpty()) {
                val address = addresses[0]
                return address.getAddressLine(0)
            }
        } catch (e: Exception) {
            return "Location not found"
        }
        return "Location not found"
    }

    /**
     * Fetches the package's ApplicationInfo with version-appropriate flags and returns its label.
     * Prefixing "" turns a null packageName into the text "null", which fails the lookup and
     * yields the fallback "appName".
     */
    fun getAppName(context: Context, packageName: String?): String {
        try {
            val packageManager = context.packageManager
            val applicationInfo: ApplicationInfo?
            applicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.getPackageManager().getApplicationInfo(
                        "" + packageName,
                        PackageFlags.applicationInfoFlags()
                    )
                } else {
                    context.getPackageManager().getApplicationInfo("" + packageName, 0)
                }
            return packageManager.getApplicationLabel(applicationInfo!!) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return "appName"

        }
    }

    /**
     * Each call builds a new Prefs, which rebinds the shared companion store. Only context is
     * used.
     */
    fun getPreferences(appContext:Context,context: Context?): Prefs {
        return Prefs(context!!)
    }

    /**
     * Reads only the first controls row and streams its myFeatures JSON array into ChildControls
     * objects, one Gson read per element. Any exception is swallowed and the list keeps whatever
     * was parsed before it. For example, "[{..},{..}]" yields two entries. A null myFeatures makes
     * StringReader throw, and a missing row skips parsing; both give an empty list.
     */
    fun getChildControls(context:Context): ArrayList<ChildControls> {
        val myFeatureList = ArrayList<ChildControls>()

            try {
                val allControls = DatabaseManager.getInstance(context).allControls
                if (allControls != null && !allControls.isEmpty()) {
                    val controlsObject = allControls.get(0)

                    // Now parse myFeatures JSON string
                    val myFeaturesJson = controlsObject.myFeatures
                    val reader = JsonReader(StringReader(myFeaturesJson))
                    reader.beginArray()
                    val gson = Gson()

                    while (reader.hasNext()) {
                        // Reading with the shared JsonReader consumes exactly one array element
                        // per loop, so hasNext advances to the next object.
                        val feature = gson.fromJson<ChildControls?>(
                            reader,
                            ChildControls::class.java
                        )
                        myFeatureList.add(feature)
                    }
                    reader.endArray()
                    reader.close()
                }
            } catch (e: java.lang.Exception) {
            }


        return myFeatureList
    }


     /**
      * Builds the expected "package/qualified.ServiceClass" name, then checks the global
      * ACCESSIBILITY_ENABLED flag before walking the colon-separated
      * ENABLED_ACCESSIBILITY_SERVICES list. A missing setting leaves the flag at 0, which gives
      * false. For example, "a/a.X:pkg/pkg.services.AccessibilityService" is split into two entries
      * and the second one is tested. Only mContext is used.
      */
     @JvmStatic fun isAccessibilityServiceEnabled(appContext:Context,mContext: Context): Boolean {
        val expectedComponentName =
            "${mContext.packageName}/${AccessibilityService::class.java.getCanonicalName()}"

        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                mContext.applicationContext.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            Log.e(
                "accessibilityService",
                "Error finding setting, default accessibility to not found: " + e.message
            )
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            Log.v("accessibilityService", "Accessibility Is Enabled")
            val settingValue = Settings.Secure.getString(
                mContext.applicationContext.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()
                    Log.v(
                        "accessibilityService",
                        "AccessibilityService :: $accessibilityService $expectedComponentName"
                    )
                    // The first entry that passes StringChecks.contains ends the walk with true;
                    // if no entry passes, the method falls through to false.
                    if (StringChecks.contains(accessibilityService, expectedComponentName)) {
                        Log.v("accessibilityService", "accessibility is switched on!")
                        return true
                    }
                }
            }
        } else {
            Log.v("accessibilityService", "accessibility is disabled")
        }

        return false
    }

    /**
     * True when any parsed control has identifier "block_internet" and is active. An empty or
     * unparsable control list gives false.
     */
    fun isInternetBlocked(context:Context):Boolean{
        val allFeatures:List<ChildControls> = getChildControls(context)
        if (allFeatures.isEmpty() == false) {
            for (feature in allFeatures) {
                if (feature.featureIdentifier == "block_internet" && feature.isActiveStatus() == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * On Android 13 and later the query flags come from PackageFlags. Below that, only activities
     * matching with MATCH_DEFAULT_ONLY count, so an implicit intent needs a handler that declares
     * the DEFAULT category. True when at least one activity is found.
     */
    fun isIntentResolvable(activity: Activity, intent: Intent): Boolean {
        val resolveInfoList: List<ResolveInfo>?
       resolveInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.getPackageManager().queryIntentActivities(
                intent,
                PackageFlags.resolveInfoFlags()
            )
        } else {
            @Suppress("DEPRECATION")

            activity.getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }
        return !resolveInfoList!!.isEmpty()
    }

    /**
     * Same scan as isInternetBlocked, for the "instant_block" identifier.
     */
    fun isInstantBlockActive(context: Context): Boolean {

        val allFeatures = getChildControls(context)
        if (allFeatures.isEmpty() == false) {
            for (feature in allFeatures) {
                if (feature.featureIdentifier == "instant_block" && feature.isActiveStatus() == true) {
                    return true
                }
            }
        }
        return false
    }

    fun hasPermission(context:Context,permission: String?): Boolean {
        return PermissionChecker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Same scan, for "safe_search"; it re-reads and re-parses the database on every call.
     */
    fun isSafeSearchActive(context:Context):Boolean{
        val allFeatures = getChildControls(context)
        if (allFeatures.isEmpty() == false) {
            for (feature in allFeatures) {
                if (feature.featureIdentifier == "safe_search" && feature.isActiveStatus() == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same scan, for "social_monitoring", using the service as the context.
     */
    fun isSocialMonitoringActive(service: AccessibilityService):Boolean{
        val allFeatures = getChildControls(service)
        if (allFeatures.isEmpty() == false) {
            for (feature in allFeatures) {
                if (feature.featureIdentifier == "social_monitoring" && feature.isActiveStatus() == true) {
                    return true
                }
            }
        }
        return false
    }

    fun isNotificationListenerEnabled(context: Context): Boolean {
        // Checks whether this app's own package name appears among the packages with notification
        // access.
        return AllowedPackages.getPackages(context)
            .contains(context.getPackageName())
    }

    /**
     * Acts only while LockHelper reports an emergency unlock. It stores a time five minutes before
     * now under SST_EMERGENCY_UNLOCK and then restarts HeartBeatService. If the service is
     * running, it is stopped and a RestartRunnable is posted to the main looper; otherwise it is
     * started at once.
     */
    fun  performSync(appContext: Context,context: Context){
        if(LockHelper.isEmergencyUnlock(context)) {
            AppConstants.initialize(context)
            val currentTime = Calendar.getInstance().getTimeInMillis()
            // 300000 ms is five minutes, so a current time of 1,000,000,000 stores "999700000".
            val backDateForService = currentTime - 300000
            ActivityScopeHelper.scopeFor(context)
            // Prefs.putString throws UninitializedPropertyAccessException if no Prefs has been
            // constructed yet in this process.
            Prefs.putString(
                "SST_EMERGENCY_UNLOCK",
                backDateForService.toString()
            )
            if (LockHelper.isServiceRunning(context) == true) {
                AppLog.log("Utilities","Service is already running and restated");
                val intent: Intent = Intent(context, HeartBeatService::class.java)
                context.stopService(intent)
                // The restart runs 3000 ms later on the main thread rather than right after
                // stopService, so the stop is handled first. RestartRunnable receives 3 and the
                // context.
                Handler(Looper.getMainLooper()).postDelayed(
                    RestartRunnable(3, context), 3000
                )
            } else {
                LockHelper.startService(context)
            }
            
            Log.d("DDD", "performSyncFunction: restartService")
        }
    }

    /**
     * Deletes each code point in Unicode category So (other symbols, which holds most emoji) or C
     * (control, format, private-use and unassigned). For example, "hi😀\n" becomes "hi". Zero-width
     * joiners (Cf) are removed, but variation selectors (Mn) and skin-tone modifiers (Sk) remain.
     * Only input is used.
     */
    fun removeEmoji(context: Context,input: String?): String {
        val pattern: Pattern = Pattern.compile("[\\p{So}\\p{C}]")
        val matcher: Matcher = pattern.matcher(input)
        return matcher.replaceAll("")
    }

    /**
     * Opens the system prompt asking the user to exempt this package from battery optimization,
     * and does nothing if it is already exempt. This intent action requires the
     * REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission in the manifest.
     */
    fun  requestBatteryOptimizationExemption(activity: Activity) {
        val intent = Intent()
        val packageName = activity.getPackageName()
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (!powerManager!!.isIgnoringBatteryOptimizations(packageName)) {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            activity.startActivity(intent)
        }
    }

    /**
     * Assigning rather than OR-ing replaces every systemUiVisibility flag with LIGHT_STATUS_BAR,
     * so any other flag set before is cleared.
     */
    fun makeStatusBarLight(activity: Activity) {
        // Status bar text ko dark (black) karne ke liye
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.statusBarColor = activity.resources.getColor(R.color.white, activity.theme)
    }

    /**
     * Shows a dialog that cannot be cancelled by back or outside taps; its progress indicator is
     * given a max of 5000. SyncCountDownTimer drives the indicator, text, cancel area and tick
     * image, and it starts before the dialog appears. Only the lv_cancel area closes the dialog,
     * through DialogDismissListener with code 0. context is not used.
     */
    fun showSyncDialog(context: Context,activity: Activity){
        val builder = AlertDialog.Builder(activity)
        val inflater: LayoutInflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.cus_sync_dialog, null)
        builder.setView(dialogView)

        val tickProgressTextView: AppCompatTextView = dialogView.findViewById(R.id.tv_progress)
        val tickCancelConstraintLayout: ConstraintLayout =
            dialogView.findViewById(R.id.lv_cancel)
        val circularProgressIndicator: CircularProgressIndicator =
            dialogView.findViewById(R.id.animation_view)
        val tickImageView: AppCompatImageView = dialogView.findViewById(R.id.iv_tick)

        circularProgressIndicator.max = 5000

        val countDownTimer: SyncCountDownTimer = SyncCountDownTimer(
            circularProgressIndicator,
            tickProgressTextView,
            tickCancelConstraintLayout,
            tickImageView
        )
        countDownTimer.start()

        val dialog = builder.create()
        dialog.setCancelable(false)

        if (dialog.getWindow() != null) {
            // The transparent window background lets the rounded shape of the inflated layout show
            // instead of the default dialog frame.
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()

        tickCancelConstraintLayout.setOnClickListener(DialogDismissListener(dialog, 0))
    }

     /**
      * Shows the delete confirmation. Cancel closes it through DialogDismissListener with code 2,
      * and delete hands the activity, dialog and code 1 to SettingsClickListener.
      */
     @JvmStatic fun showDeleteDialog(activity:Activity) {
        val deleteConstraintLayout: ConstraintLayout
        val cancelConstraintLayout: ConstraintLayout
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val inflater: LayoutInflater = activity.getLayoutInflater()
        val dialogView: View = inflater.inflate(R.layout.cus_delete_dialog, null)
        builder.setView(dialogView)

        val dialog = builder.create()
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()

        // Looking up views after show() works because they come from dialogView, which was
        // inflated before the dialog was created.
        cancelConstraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.lv_cancel)
        deleteConstraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.lv_delete)

        cancelConstraintLayout.setOnClickListener(DialogDismissListener(dialog, 2))
        deleteConstraintLayout.setOnClickListener(
            SettingsClickListener(
                activity,
                dialog,
                1
            )
        )
    }

   /**
    * True when this package is already exempt from battery optimization.
    */
   fun isBatteryOptimizationIgnored(activity:Activity): Boolean {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())
    }

    /** Readies a lock screen's window: shown over the keyguard, turning the screen on and keeping it on. */
    fun prepare(activity: Activity) {
        // Android 8.1 added these Activity setters; older versions get the same effect from window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            activity.window.addFlags(
                android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // Keep-screen-on is a window flag on every version, so it is set outside the branch.
        activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Fetches the child's device and user information into DeviceInformation and UserInformation. */
    @JvmStatic
    fun syncProfile(appContext: Context, context: Context) {
        // Both requests report through ProfileInfoResponseHandler instances wrapping the same
        // SyncManager, tagged 0 for device info and 1 for user info.
        val syncManager = app.sync.SyncManager(appContext, 0)
        ViewModelDeviceInfo(context, ProfileInfoResponseHandler(syncManager, 0)).getDeviceInfo()
        ViewModelUserInfo(context, ProfileInfoResponseHandler(syncManager, 1)).getUserInfo()
    }
}
