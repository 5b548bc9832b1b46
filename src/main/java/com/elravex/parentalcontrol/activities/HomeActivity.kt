package com.elravex.parentalcontrol.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.belnezo.ChildAlertHandler
import app.callback.TaskDispatcher
import app.db.DatabaseManager
import app.guard.Prefs
import app.lock.LockHelper
import app.ui.handlers.FunctionObserver
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.bottosheets.BottomSheetNoUpdate
import com.elravex.parentalcontrol.bottosheets.BottomSheetUpdate
import com.elravex.parentalcontrol.bottosheets.EmergencyLockBottomSheetFragment
import com.elravex.parentalcontrol.bottosheets.PickMeBottomSheetFragment
import com.elravex.parentalcontrol.bottosheets.SOSBottomSheetFragment
import com.elravex.parentalcontrol.bottosheets.SyncAppBottomSheetFragment
import com.elravex.parentalcontrol.database.model.UpdateAPKModel
import com.elravex.parentalcontrol.models.PushFromChildSOS
import com.elravex.parentalcontrol.network.viewmodels.ViewModelNotifyParent
import com.elravex.parentalcontrol.services.AppBlockerService
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import tagpair.ActivityScopeHelper
import callbacks.ResponseCallback as AlertCallback
import u7.UploadCallback

/**
 * The child's home screen once the device is activated: SOS, pick-me-up, emergency lock, sync and
 * update check, each through its bottom sheet. It also sends the alerts that the sheets ask for
 * on ChildAlertHandler's channel.
 */
class HomeActivity : AppCompatActivity() {

    private val logTag = "HomeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        Prefs(this)

        findViewById<View>(R.id.btn_sos).setOnClickListener { sendSos() }
        findViewById<View>(R.id.btn_pick_me).setOnClickListener { sendPickMeUp() }
        findViewById<View>(R.id.btn_emergency_lock).setOnClickListener { showSheet(EmergencyLockBottomSheetFragment()) }
        findViewById<View>(R.id.btn_sync_app).setOnClickListener { showSheet(SyncAppBottomSheetFragment()) }
        findViewById<View>(R.id.btn_check_update).setOnClickListener { checkUpdate() }

        // "SosAlert" and "PickMeUp" come from the sheets' "send again"; they are sent again from here.
        val alerts = ChildAlertHandler.ALERT_EVENTS.value as MutableLiveData<Any?>
        alerts.observe(this, FunctionObserver { event ->
            // Cleared once handled, so a later HomeActivity is not handed the same alert again.
            if (event == "SosAlert" || event == "PickMeUp") alerts.value = null
            if (event == "SosAlert") sendSos()
            if (event == "PickMeUp") sendPickMeUp()
        })

        // The heartbeat and its watchdog run from the first time a set-up child reaches home, as after a boot.
        if (!LockHelper.isServiceRunning(this)) LockHelper.startService(this)
        ActivityScopeHelper.scheduleWatchdog(this)
        // A permission group still missing opens the missing-permission list.
        if (CheckPermissionActivity.PERMISSION_GROUPS.values.any { (_, group) -> group.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED } }) {
            startActivity(Intent(this, CheckPermissionActivity::class.java))
        }

        // A refused permission opens the denial dialog (TaskDispatcher kind 25).
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(TaskDispatcher(25, this))
    }

    /** Sends the stored location to the parent as an SOS; the SOS sheet confirms it. */
    fun sendSos() {
        ChildAlertHandler.sendSosAlert(this, object : AlertCallback {
            override fun onSuccess(result: String) {
                runOnUiThread { showSheet(SOSBottomSheetFragment()) }
            }
        })
    }

    /** Asks the parent (notify-parent) to pick the child up at the stored location; the pick-me-up sheet confirms it. */
    fun sendPickMeUp() {
        Prefs(this)
        val request = PushFromChildSOS(
            Prefs.getString("address"), Prefs.getString("latitude"), Prefs.getString("longitude"),
            Prefs.getString("accuracy"), LockHelper.currentTime()
        )
        ViewModelNotifyParent(this, object : UploadCallback {
            override fun onUploadResult(result: String) = showSheet(PickMeBottomSheetFragment())

            override fun onUploadError(error: String) =
                Toast.makeText(this@HomeActivity, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
        }).notifyParent(Gson().toJson(request))
    }

    /** The update sheet when the stored latest version is newer than this build, else the no-update sheet. */
    fun checkUpdate() {
        val latest: UpdateAPKModel? = try {
            DatabaseManager.getInstance(this).helper.getDao(UpdateAPKModel::class.java).queryForAll().firstOrNull()
        } catch (e: java.sql.SQLException) {
            Log.d(logTag, "checkUpdate: ${e.localizedMessage}")
            null
        }
        @Suppress("DEPRECATION")
        val installed = packageManager.getPackageInfo(packageName, 0).versionCode
        val latestCode = latest?.version_code?.toIntOrNull()
        if (latest?.version_number != null && latestCode != null && latestCode > installed) {
            showSheet(BottomSheetUpdate())
        } else {
            showSheet(BottomSheetNoUpdate())
        }
    }

    private fun showSheet(sheet: DialogFragment) {
        if (!supportFragmentManager.isStateSaved) sheet.show(supportFragmentManager, sheet.javaClass.simpleName)
    }

    /**
     * Wi-Fi off for the emergency lock. Apps may switch it themselves before Android 10; from 10 on
     * the system's Wi-Fi panel is opened for the child to switch it off.
     */
    fun turnWifiOff() {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            wifiManager.isWifiEnabled = false
        } else if (wifiManager.isWifiEnabled) {
            startActivity(Intent(Settings.Panel.ACTION_WIFI))
        }
    }

    /**
     * Records the device's lock state: [isUnlocked] false with [isEmergencyLock] true starts an
     * emergency lock, and [isEmergencyLockUntilOff] keeps it until the parent's PIN lifts it
     * (LockHelper.unlockDevice). ParentalLockManager.applyFamilyPause enforces it: the accessibility
     * service's events show the lock screen over the app in front. The lock's time [lockTime] and
     * [isAutoLock] (a lock the app set by itself) are only logged.
     */
    fun updateLockStatus(
        isUnlocked: Boolean,
        lockTime: Long,
        isEmergencyLock: Boolean,
        isAutoLock: Boolean,
        isEmergencyLockUntilOff: Boolean
    ) {
        val locked = isEmergencyLock && !isUnlocked
        Prefs(this)
        Prefs.putBoolean("EMERGENCY_LOCK", locked)
        Prefs.putBoolean("EMERGENCY_LOCK_UNTIL_OFF", isEmergencyLockUntilOff)
        AppBlockerService.isEmergencyLock = locked
        Log.d(logTag, "updateLockStatus: locked=$locked at $lockTime auto=$isAutoLock untilOff=$isEmergencyLockUntilOff")
    }
}
