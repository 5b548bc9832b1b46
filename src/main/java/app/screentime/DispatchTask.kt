/*
 * Packs several unrelated jobs into one no-argument function: kind picks the job and payload is
 * cast to the type that job needs. The jobs collect home-screen launcher packages, enqueue a work
 * chain after a cycle check, cancel scheduled jobs and reschedule work, and register a lifecycle
 * observer. The default job builds and establishes the VPN interface for a DnsVpnService and posts
 * a status notification. Depending on the kind, the result is a set, a DailyLimitHolder or null,
 * another value, or Unit, so callers must know which kind they built.
 */
package app.screentime

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import androidx.lifecycle.p0_2
import androidx.lifecycle.z0
import app.blocker.ParentalLockManager
import com.elravex.parentalcontrol.app.ApplicationClass
import com.elravex.parentalcontrol.services.DnsVpnService
import app.limits.DailyLimitHolder
import java.security.cert.Certificate
import jobs.JobSchedulerHelper
import jobs.JobSchedulers
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import owner.LifecycleHost
import owner.OwnerObserver
import app.guard.Prefs
import work.Schedulers
import work.WorkChain
import work.WorkManagerState
import workutil.WorkLimits
import workutil.WorkTags

/**
 * No-argument task with a [kind] tag; the task body lives in [invoke]
 * under `when (kind)`.
 */
class DispatchTask(
    val kind: Int,
    val payload: Any?
) : () -> Any? {

    /**
     * An unknown kind falls to the VPN branch, so a wrong kind with any other payload throws
     * ClassCastException there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val ctx = (payload as LauncherContextHolder).context
            try {
                // Any activity answering ACTION_MAIN with CATEGORY_HOME counts. Package names go
                // into an ordered set, dropping duplicates and entries with a null activityInfo.
                val launcherIntent = Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                val resolveInfos: List<ResolveInfo> = ctx.packageManager
                    .queryIntentActivities(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY)
                resolveInfos.mapNotNullTo(LinkedHashSet()) { it.activityInfo?.packageName }
            } catch (e: Exception) {
                Log.e("ScreenTime", "collectLauncherPackages failed", e)
                // Any failure in the query yields an empty set instead of propagating.
                emptySet<String>()
            }
        }
        1 -> p0_2.e(payload as z0)
        2 -> {
            val context = (payload as ParentalLockManager).context
            // A null context gives null instead of a holder.
            context?.let { DailyLimitHolder().apply { this.context = it } }
        }
        3 -> {
            val continuation = payload as WorkChain
            val tag = WorkTags.TAG
            // A cycle throws before any database work starts.
            if (WorkChain.hasCycles(continuation, HashSet())) {
                throw IllegalStateException(
                    "WorkContinuation has cycles ($continuation)"
                )
            }
            val workManager = continuation.workManager
            val workDatabase = workManager.workDatabase
            val taskExecutor = workManager.taskExecutor
            // k() runs in the finally, so it is reached even if WorkLimits.check or
            // processContinuation throws. o() is reached only when both return normally.
            workDatabase.c()
            val enqueueInternal = try {
                WorkLimits.check(
                    workDatabase,
                    taskExecutor,
                    continuation
                )
                val processed = WorkTags.processContinuation(continuation)
                workDatabase.o()
                processed
            } finally {
                workDatabase.k()
            }

            // Scheduling runs only when processContinuation returned true.
            if (enqueueInternal) {
                Schedulers.schedule(
                    taskExecutor,
                    workManager.workDatabase,
                    workManager.schedulers
                )
            }
            Unit
        }
        4 -> {
            val workManagerImpl = payload as WorkManagerState
            val sdk = Build.VERSION.SDK_INT
            val tag = JobSchedulerHelper.TAG
            val appContext = workManagerImpl.appContext
            // On API 34 and above, every job of that scheduler is cancelled first. The pending
            // jobs of the system job scheduler are then cancelled one by one.
            if (sdk >= 34) {
                JobSchedulers.getScheduler(appContext).cancelAll()
            }
            val jobScheduler = appContext.getSystemService("jobscheduler") as JobScheduler?
            val pendingJobs = JobSchedulerHelper.getPendingJobs(appContext, jobScheduler)
            // A null or empty pending list skips the loop.
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
                for (info in pendingJobs as ArrayList<JobInfo>) {
                    JobSchedulerHelper.cancelJob(jobScheduler, info.id)
                }
            }
            val workDatabase = workManagerImpl.workDatabase
            val workSpecDao = workDatabase.t()
            val roomDatabase = workSpecDao.database
            roomDatabase.b()
            val statementCache = workSpecDao.resetStatement
            val logEvent = statementCache.acquire()
            // The statement is released in the outer finally and k() runs in the inner one, so
            // both happen even if executeUpdate throws. o() follows only a successful update.
            try {
                roomDatabase.c()
                try {
                    logEvent.executeUpdate()
                    roomDatabase.o()
                } finally {
                    roomDatabase.k()
                }
            } finally {
                statementCache.release(logEvent)
            }
            // Schedulers run only after the update has gone through without throwing.
            Schedulers.schedule(
                workManagerImpl.taskExecutor,
                workDatabase,
                workManagerImpl.schedulers
            )
            Unit
        }
        11 -> {
            val owner = payload as LifecycleHost
            owner.lifecycle.a(OwnerObserver(0, owner))
            Unit
        }
        else -> {
            val service = payload as DnsVpnService
            val wasConnected = DnsVpnService.vpnActive
            try {
                val application = ApplicationClass.instance
                val prefs = Prefs(service)
                val builder = service.Builder()
                    .setSession("Brightfort Kid.")

                val ipv4 = Prefs.getString("dns_filter_tunnel_ipv4") ?: ""
                val subnet = Prefs.getString("dns_filter_tunnel_subnet") ?: "255.255.255.0"
                val ipv6 = Prefs.getString("dns_filter_tunnel_ipv6") ?: ""
                val ipv6Prefix = Prefs.getInt("dns_filter_tunnel_prefix_length").takeIf { it > 0 } ?: 64

                Log.d("DnsVpnService", "Tunnel IPv4: $ipv4")
                Log.d("DnsVpnService", "Tunnel Subnet: $subnet")
                Log.d("DnsVpnService", "Tunnel IPv6: $ipv6")

                val prefixLength = DnsVpnService.countPrefixLength(subnet)

                var hasTunnel = false

                if (!ipv4.isBlank()) {
                    builder.addAddress(ipv4, prefixLength)
                    hasTunnel = true
                }

                if (!ipv6.isBlank()) {
                    builder.addAddress(ipv6, ipv6Prefix)
                    hasTunnel = true
                }

                // When neither address was added, a fixed single-host IPv4 address is used so the
                // interface still gets one.
                if (!hasTunnel) {
                    Log.w("DnsVpnService", "No tunnel address found \u2014 adding default 10.0.0.2/32")
                    builder.addAddress("10.0.0.2", 32)
                }

                // Only SAFE_INTERNET applies DNS servers from prefs. Every other mode,
                // BLOCK_INTERNET included, goes to configureSocialBlock.
                when (service.filterMode) {
                    "SAFE_INTERNET"  -> DnsVpnService.applyDnsServers(builder, prefs)
                    else             -> service.configureSocialBlock(builder)
                }

                service.vpnInterface = builder.establish()
                // establish() returns null when the service is not prepared or permission was
                // revoked, which leaves vpnActive false.
                DnsVpnService.vpnActive = service.vpnInterface != null

                Log.d(
                    "DnsVpnService",
                    "VPN established (mode=${service.filterMode}, " +
                            "isConnected=${DnsVpnService.vpnActive})"
                )

            } catch (ex: Exception) {
                // Any exception marks the VPN inactive, which leads to the failure notification
                // below.
                DnsVpnService.vpnActive = false
                Log.e("DnsVpnService", "Error setting up VPN", ex)
            }

            // The text is chosen from vpnActive after the try, so both a null interface and an
            // exception give the failure message. On success, only BLOCK_INTERNET gets its own
            // text.
            if (DnsVpnService.vpnActive) {
                val msg = when (service.filterMode) {
                    "BLOCK_INTERNET" -> "Internet Blocker is active"
                    else -> "Safe Internet is active"
                }
                service.showNotification(msg)
            } else {
                service.showNotification("Failed to establish VPN connection")
            }
            Unit
        }
    }
}
