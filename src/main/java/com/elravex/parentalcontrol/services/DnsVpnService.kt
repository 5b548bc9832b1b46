/*
 * Builds a VPN tunnel that either points DNS at filtering servers or captures only social apps'
 * traffic, and picks the mode from the stored controls. followControls turns those controls into
 * an intent action. onStartCommand puts the service in the foreground, records the action in
 * filterMode and hands tunnel setup to DispatchTask on a new thread. applyDnsServers,
 * configureSocialBlock and countPrefixLength fill in or support a Builder. vpnActive sits in the
 * companion and is volatile so every thread reads its latest value, and closeVpnInterface resets
 * it together with the descriptor.
 */
package com.elravex.parentalcontrol.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.content.ContextCompat
import app.guard.AppUtils
import app.guard.Prefs
import app.db.DatabaseManager
import app.screentime.DispatchTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.database.model.InstalledAppLog
import compat.ForegroundCompat
import java.sql.SQLException
import kotlin.concurrent.thread

class DnsVpnService : VpnService() {

    companion object {
        @Volatile var vpnActive: Boolean = false
        @Volatile var statusMessage: String = ""

        fun applyDnsServers(builder: Builder, prefs: Prefs) {
            val gson = Gson()
            // A missing key yields an empty JSON array, which parses to an empty list, so that
            // family gets no servers and the defaults below are not used.
            val ipv4Json = Prefs.getString("dns_filter_ipv4_dns") ?: "[]"
            val ipv6Json = Prefs.getString("dns_filter_ipv6_dns") ?: "[]"

            // Fallback defaults when the stored JSON cannot be parsed
            val defaultIpv4 = listOf("185.228.168.168", "185.228.169.168")
            val defaultIpv6 = listOf("2a0d:2a00:1::", "2a0d:2a00:2::")

            // Parse IPv4 DNS
            val parsedIpv4 = try {
                gson.fromJson<List<String>>(ipv4Json, object : TypeToken<List<String>>() {}.type)!!
            } catch (e: Exception) {
                defaultIpv4
            }

            // Parse IPv6 DNS
            val parsedIpv6 = try {
                gson.fromJson<List<String>>(ipv6Json, object : TypeToken<List<String>>() {}.type)!!
            } catch (e: Exception) {
                defaultIpv6
            }

            // Add IPv4 DNS
            parsedIpv4.filter { !it.isBlank() }.forEach { dns ->
                try {
                    builder.addDnsServer(dns)
                } catch (e: Exception) {
                    Log.e("DnsVpnService", "Invalid IPv4 DNS: $dns", e)
                }
            }

            // Add IPv6 DNS
            parsedIpv6.filter { !it.isBlank() }.forEach { dns ->
                try {
                    builder.addDnsServer(dns)
                } catch (e: Exception) {
                    Log.e("DnsVpnService", "Invalid IPv6 DNS: $dns", e)
                }
            }

            Log.d("DnsVpnService", "Configured VPN for Safe Internet with DNS filtering")
        }

        /**
         * Starts the service in the mode the stored controls set (the VPN consent is held): the
         * internet blocker's social split, else Safe Internet's DNS filter, else the tunnel is closed.
         */
        fun followControls(context: Context) {
            // Order sets priority: with both the blocker and safe search on, the action is
            // BLOCK_INTERNET, and with neither on, STOP_VPN is sent and the service closes the
            // tunnel.
            val mode = when {
                AppUtils.isInternetBlocked(context) -> "BLOCK_INTERNET"
                AppUtils.isSafeSearchActive(context) -> "SAFE_INTERNET"
                else -> "STOP_VPN"
            }
            ContextCompat.startForegroundService(context, Intent(context, DnsVpnService::class.java).setAction(mode))
        }

        // Counts the set bits of a dotted subnet mask; 24 if it cannot be parsed
        fun countPrefixLength(subnetMask: String): Int = try {
            subnetMask.split(".").sumOf { it.toInt().toString(2).padStart(8, '0').count { ch -> ch == '1' } }
        } catch (e: Exception) { Log.e("DnsVpnService", "Failed to convert subnet mask", e); 24 }
    }

    /**
     * Closed and set to null by closeVpnInterface.
     */
    var vpnInterface: ParcelFileDescriptor? = null
    /**
     * Holds the last SAFE_INTERNET or BLOCK_INTERNET action, and any other or missing action
     * leaves it unchanged.
     */
    var filterMode: String = "SAFE_INTERNET"

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Routes all IPv4 and IPv6 traffic into the tunnel and exempts every installed app
     * except the social ones, so only social apps go through the VPN.
     */
    fun configureSocialBlock(builder: Builder) {
        try {
            var installedAppLogs: List<InstalledAppLog>? = null
            try {
                // A SQLException leaves installedAppLogs null, so the !! below throws and the
                // outer catch logs the error before any route is added.
                val db: DatabaseManager? = DatabaseManager.getInstance(this@DnsVpnService)
                installedAppLogs =
                    db!!.helper!!.getCategoryDao()!!.queryForAll()
            } catch (sqe: SQLException) {
                /* passed */
            }

            // 🔹 Collect all social package names
            val socialPackages = installedAppLogs!!.filter { it.appCategory.equals("Social", ignoreCase = true)
            }.map { it.appPackageName }

            // Full tunnel: capture IPv4 + IPv6
            builder.addRoute("0.0.0.0", 0)
            builder.addRoute("::", 0)
            val installed = packageManager!!.getInstalledApplications(PackageManager.GET_META_DATA)
            // Used only for the count in the final log line, and it does not change which apps the
            // builder exempts.
            val allowed: MutableSet<String?> = LinkedHashSet<String?>()

            // Essential system/Google packages are always counted as allowed
            val essentialSystemPackages: Array<String?> = arrayOf<String?>(
                "com.elravex.parentalcontrol",
                "com.google.android.gms",
                "com.google.android.gsf"
            )
            for (pkg in essentialSystemPackages) {
                allowed.add(pkg)
            }

            for (app in installed!!) {
                val packageName = app!!.packageName

                // 🚫 Social apps stay inside the tunnel
                if (socialPackages.contains(packageName)) {
                    Log.d("DnsVpnService", "🚫 Blocking Social App: $packageName")
                    continue
                }

                // ✅ Every other app bypasses the VPN
                try {
                    builder.addDisallowedApplication(packageName)
                    allowed.add(packageName)
                } catch (e: Exception) {
                    Log.w("DnsVpnService", "⚠️ Skipped $packageName: ${e.message}")
                }
            }

            Log.d("DnsVpnService", "✅ VPN configured — non-social apps allowed (${allowed.size})")
        } catch (e: Exception) {
            Log.e("DnsVpnService", "❌ Error in configureSocialBlockInternet", e)
        }
    }

    /**
     * If close throws, the catch runs before the fields are reset, so vpnInterface and vpnActive
     * keep their old values.
     */
    fun closeVpnInterface() {
        try {
            vpnInterface?.close()
            vpnInterface = null; vpnActive = false; Log.d("DnsVpnService", "VPN interface closed")
        } catch (e: Exception) { Log.e("DnsVpnService", "Error closing VPN interface", e) }
    }

    /**
     * Posts with id 1, the id that startForeground below uses before Q, so on those releases it
     * replaces the foreground notification's text. The channel must already exist, and
     * onStartCommand creates it.
     */
    fun showNotification(msg: String) {
        val notificationManager = getSystemService(NotificationManager::class.java)
        val channelId = "dns_vpn_channel"
        val notification = Notification.Builder(this, channelId).setContentTitle("KidShield Kid").setContentText(msg).setSmallIcon(R.drawable.app_version_icon).setOngoing(true).build()
        notificationManager?.notify(1, notification)
    }

    override fun onCreate() { super.onCreate(); Log.d("DnsVpnService", "DnsVpnService created") }
    override fun onDestroy() { closeVpnInterface(); super.onDestroy(); Log.d("DnsVpnService", "VPN service destroyed") }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("DnsVpnService", "onStartCommand called with action=${intent?.action}")
        val sdk = Build.VERSION.SDK_INT
        val channelId = "dns_vpn_channel"
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Created on every start, and creating a channel again with an existing id does not add a
        // second one.
        val channel = NotificationChannel(channelId, "DNS VPN Service", NotificationManager.IMPORTANCE_LOW)
        notificationManager?.createNotificationChannel(channel)
        val persistentNotif = Notification.Builder(this, channelId).setContentTitle("KidShield Kid").setContentText("Initializing VPN...").setSmallIcon(R.drawable.app_version_icon).setOngoing(true).build()
        // The service enters the foreground before any action is handled, because a service
        // started with startForegroundService must do so promptly, and this holds even for
        // STOP_VPN.
        if (sdk >= Build.VERSION_CODES.Q) { ForegroundCompat.startForeground(this, persistentNotif) } else { startForeground(1, persistentNotif) }
        when (intent?.action) {
            "STOP_VPN" -> { closeVpnInterface(); stopSelf(); return START_NOT_STICKY }
            "SAFE_INTERNET" -> { filterMode = "SAFE_INTERNET" }
            "BLOCK_INTERNET" -> { filterMode = "BLOCK_INTERNET" }
        }
        // The tunnel is set up off the main thread by DispatchTask's VPN branch.
        thread { DispatchTask(12, this).invoke() }
        // After a system restart the intent is null, so the service keeps the default
        // SAFE_INTERNET mode.
        return START_STICKY
    }

}
