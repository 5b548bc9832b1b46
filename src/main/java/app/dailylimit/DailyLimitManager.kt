/*
 * Keeps an app daily limit in step between the server, the local database and shared preferences.
 * onResponse reconciles the stored limit and remaining time with the server values, rewrites the
 * single DailyLimitTable row through saveDailyLimit, resets upload state and stores the listed
 * packages. onForegroundAppChanged counts down one second per event, and only when the event comes
 * at least a second after the last counted one, in both preferences and the database. It calls
 * uploadRemainingTime at each new 5% boundary and at zero. Preferences and the boundary and upload
 * state live in the companion object, so all instances share them.
 */
package app.dailylimit

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import app.db.DatabaseManager
import app.guard.Prefs
import app.network.ResponseListener
import org.json.JSONObject
import app.resources.ResourceOwner
import app.screentime.DispatchCallback
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.table.TableUtils
import com.elravex.parentalcontrol.database.model.BlackListedAppsLog
import com.elravex.parentalcontrol.database.model.DailyLimitAppsUsage
import com.elravex.parentalcontrol.database.model.DailyLimitTable
import com.elravex.parentalcontrol.featuresList.dailyLimit.model.ForegroundApp
import com.elravex.parentalcontrol.featuresList.dailyLimit.model.UpdateDailyLimitUsage
import com.elravex.parentalcontrol.network.viewmodels.ViewModelUploadDailyLimit
import java.sql.SQLException
import kotlin.math.max
import kotlin.math.min
import tagpair.ActivityScopeHelper
import tagpair.ComponentFactory
import app.log.AppLog

/**
 * Implements ResponseListener so that server responses arrive in onResponse; uploadRemainingTime
 * hands this instance to the DispatchCallback given to the upload.
 */
class DailyLimitManager : ResponseListener {

    // Application context, or a SparseArray when built from resource attributes
    val context: Any

    // Log tag, or the resource owner when built from resource attributes
    val tag: Any

    /**
     * Limit and remaining time as read from the first database row in onResponse; the resource
     * constructor fills both from attribute resource ids instead.
     */
    var timeLimit = 0
    var remainingTime = 0

    /**
     * Keeps the application context rather than the caller's, and assigns the companion prefs and
     * editor, which every instance and the static saveAppState then write through.
     */
    constructor(context: Context) {
        val applicationContext = context.applicationContext
        this.context = applicationContext
        tag = "dailyLimit"
        prefs = applicationContext.getSharedPreferences("shared_pref_ft", Context.MODE_PRIVATE)
        prefsEditor = prefs.edit()
    }

    /**
     * Builds an instance without a Context: context holds an empty SparseArray, tag holds the
     * owner, and both counters are read as resource ids from the factory's TypedArray, defaulting
     * to 0. It does not assign prefs or prefsEditor.
     */
    constructor(owner: ResourceOwner, factory: ComponentFactory) {
        context = SparseArray<Any>()
        tag = owner
        val ta = factory.attributes as TypedArray
        this.remainingTime = ta.getResourceId(
            28,
            0
        )
        this.timeLimit =
            ta.getResourceId(53, 0)
    }

    /** Server response listener */
    override fun onResponse(response: JSONObject) {
        Log.d(tag as String, "DailyLimit server response received")

        // Every read below goes through data?., so a response without a data object yields a
        // duration and remaining time of 0 and no package list.
        val data = response.optJSONObject("data")
        val appsArray = data?.optJSONArray("app")

        // ---------------------------
        // 1. Read DB
        // ---------------------------
        val dailyLimitList =
            DatabaseManager.getInstance(context as Context).allDailyLimits

        // Only the first row is read, since saveDailyLimit empties the table before each insert.
        // With no rows both values start at 0.
        if (dailyLimitList?.isNotEmpty() == true) {
            remainingTime = dailyLimitList[0].timeRemaining
            timeLimit = dailyLimitList[0].timeLimit
        } else {
            remainingTime = 0
            timeLimit = 0
        }

        val previousRemaining = remainingTime

        // ---------------------------
        // 2. Read API values
        // ---------------------------
        val serverDuration =
            data?.optString("dailyLimitDuration")?.toIntOrNull() ?: 0

        // Both server fields arrive as strings, and a missing or non-numeric value becomes 0.
        // serverRemaining is a var because the changed-duration branch overwrites it before the
        // boundary is computed.
        var serverRemaining =
            data?.optString("remainingDailyLimit")?.toIntOrNull() ?: 0

        // Example: a local limit of 3600 with 1000 remaining and a server limit of 5400 give a
        // delta of 1800 and a new remaining time of 2800; a cut to 1800 gives a delta of -1800 and
        // max(-800, 0) = 0.
        val deltaLimit = serverDuration - timeLimit

        val finalRemainingTime: Int

        if (timeLimit == serverDuration) {
            // Duration unchanged: keep the smaller of the server and local remaining time
            finalRemainingTime = min(serverRemaining, previousRemaining).coerceAtLeast(0)

            // The stored row takes the server's remaining value while appTimeLeft in preferences
            // takes the smaller one. Example: server 1200 and local 900 store 1200 in the row and
            // 900 in preferences.
            val dailyLimit = DailyLimitTable().apply {
                this.timeRemaining = serverRemaining
                this.timeLimit = serverDuration
            }

            prefsEditor.putInt("appTimeLeft", finalRemainingTime).apply()
            saveDailyLimit(dailyLimit)

            AppLog.info(
                tag as String,
                "Duration unchanged | DB=$previousRemaining | API=$serverRemaining | Final=$finalRemainingTime | Duration=$serverDuration"
            )

        } else {

            ActivityScopeHelper.getInstance(context as Context)
            // The flag is set only on this branch, when the server limit differs from the local
            // one, and nothing in this class clears it.
            Prefs.putBoolean("IS_ALREADY_DAILY_LIMIT_UPDATED", true)

            // Duration changed: shift the local remaining time by the change in the limit
            finalRemainingTime =
                (deltaLimit + previousRemaining).coerceAtLeast(0)
            // Overwriting serverRemaining makes the boundary computed below use the shifted local
            // value instead of the server's.
            serverRemaining = finalRemainingTime

            val dailyLimit = DailyLimitTable().apply {
                this.timeRemaining = finalRemainingTime
                this.timeLimit = serverDuration
            }

            prefsEditor.putInt("appTimeLeft", finalRemainingTime).apply()
            saveDailyLimit(dailyLimit)

            AppLog.info(
                tag as String,
                "Duration changed | Old=$timeLimit | New=$serverDuration | Remaining=$finalRemainingTime"
            )
        }

        // A zero or missing server duration skips the division and sets the boundary to 101, which
        // is above any reachable boundary, so the next counted event with a positive limit
        // notifies at its current boundary.
        if (serverDuration > 0) {
            // The share of the limit remaining, which newBoundary rounds down to a multiple of 5.
            // Example: 1300 of 3600 is 36.1%, which gives 35, so the next notice fires once the
            // share drops below 35.
            val serverRemainingPercentage =
                (serverRemaining.toDouble() / serverDuration) * 100.0

            val newBoundary =
                ((serverRemainingPercentage / 5.0).toInt() * 5).coerceIn(0, 100)

            // Recalibrating here means the next notice comes at the first boundary below the
            // current share, not at one that is already passed.
            lastNotifiedBoundary = newBoundary

            AppLog.info(
                tag as String,
                "lastNotifiedBoundary recalibrated: $lastNotifiedBoundary"
            )
        } else {
            lastNotifiedBoundary = 101
        }


        // ---------------------------
        // 3. Reset upload state
        // ---------------------------
        lastUploadedRemaining = -1
        // After this reset, the next uploadRemainingTime call skips the unchanged-value check, and
        // also the 15-second cooldown once the device has been up longer than that. The next
        // foreground event also counts without the one-second wait.
        lastUploadTime = 0L
        lastTimeUpdate =0L


        // ---------------------------
        // 4. Save blocked apps
        // ---------------------------
        if (appsArray != null) {
            // saveDailyLimit has already emptied DailyLimitAppsUsage on both branches, so these
            // rows replace the previous list. Null and blank entries are skipped.
            val size = appsArray.length()
            for (i in 0 until size) {
                val appPackageName =
                    appsArray.opt(i)?.toString().orEmpty()

                if (!appPackageName.isBlank()) {
                    val dailyLimitAppsUsage = DailyLimitAppsUsage().apply {
                        this.appPackageName = appPackageName
                    }

                    val databaseManager = DatabaseManager.getInstance(context as Context)
                    val message = "Saving in Table: " + dailyLimitAppsUsage.appPackageName
                    val dbTag = databaseManager.tag
                    AppLog.info(dbTag, message)
                    try {
                        val helper = databaseManager.helper
                        // The DAO is cached on the helper, so getDao runs only the first time.
                        if (helper.dailyLimitAppsUsageDao == null) {
                            helper.dailyLimitAppsUsageDao = helper.getDao(DailyLimitAppsUsage::class.java)
                        }
                        // A failed save is logged, and the loop goes on with the next package.
                        helper.dailyLimitAppsUsageDao.createOrUpdate(dailyLimitAppsUsage)
                    } catch (e: SQLException) {
                        AppLog.error(dbTag, e.message)
                    }
                }
            }
        } else {
            Log.d(tag as String, "No DailyLimit apps found")
        }
    }


    /**
     * Deletes every BlackListedAppsLog row whose inserted_by column is dailylimit and leaves rows
     * from other sources; saveDailyLimit runs it before each rewrite. SQL errors are logged, not
     * thrown.
     */
    fun deleteBlacklistedDailyLimitApps() {
        val databaseManager = DatabaseManager.getInstance(context as Context)
        val dbTag = databaseManager.tag
        AppLog.info(dbTag, "Deleting those apps which are present by dailylimit daily limit apps as well")
        try {
            val helper = databaseManager.helper
            if (helper.blackListedAppsLogDao == null) {
                helper.blackListedAppsLogDao = helper.getDao(BlackListedAppsLog::class.java)
            }
            val builder = helper.blackListedAppsLogDao.deleteBuilder()
            builder.where().eq("inserted_by", "dailylimit")
            builder.delete()
        } catch (e: SQLException) {
            AppLog.error(dbTag, "deleteBlacklistedDailyLimitApps: " + e.message)
        }
    }


    /**
     * Replaces all daily-limit state with the given row. The blacklist rows go first, then
     * DailyLimitTable and DailyLimitAppsUsage are emptied, then the row is inserted. Each step
     * catches its own SQLException, so a failed clear does not stop the insert. Callers must write
     * package rows after this call, since it empties the package table.
     */
    fun saveDailyLimit(dailyLimitTable: DailyLimitTable) {
        AppLog.info(tag as String, "save daily limit")

        deleteBlacklistedDailyLimitApps()

        val databaseHelper: OrmLiteSqliteOpenHelper =
            DatabaseManager.getInstance(context as Context).helper

        try {
            TableUtils.clearTable(
                databaseHelper.connectionSource,
                DailyLimitTable::class.java
            )
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        try {
            TableUtils.clearTable(
                databaseHelper.connectionSource,
                DailyLimitAppsUsage::class.java
            )
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        val databaseManager = DatabaseManager.getInstance(context as Context)
        try {
            databaseManager.helper.getDao(DailyLimitTable::class.java).createOrUpdate(dailyLimitTable)
        } catch (e: SQLException) {
            AppLog.error(databaseManager.tag, e.message)
        }
    }

    /**
     * Returns early unless the package is non-blank, a limit row exists and the package has a
     * daily-limit usage entry; only then does it check the 5% boundary and count down.
     */
    fun onForegroundAppChanged(event: ForegroundApp?) {

        // 🔒 1️⃣ Null safety (IMPORTANT)
        val packageName = event?.foregroundPackageName ?: return
        if (packageName.isNullOrBlank()) return

        // 🔒 2️⃣ Fetch DailyLimit config
        val dailyLimitList = DatabaseManager
            .getInstance(context as Context)
            .allDailyLimits ?: return

        if (dailyLimitList.isEmpty()) return

        // Only the first row counts, as in onResponse.
        val dailyLimit = dailyLimitList[0]

        // 🔒 3️⃣ Check if foreground app is daily limit app
        val allAppsUsages = DatabaseManager
            .getInstance(context as Context)
            .getDailyLimitApps(packageName) ?: return

        if (allAppsUsages.isEmpty()) return

        // 🔒 4️⃣ Get database remaining localized
        var remainingSeconds = dailyLimit.timeRemaining
        val totalLimit = dailyLimit.timeLimit

        // Example: 1700 of 3600 is 47.2%, which gives boundary 45; if the last notified boundary
        // was 50, it drops to 45 and an upload is tried, which the 15-second cooldown can still
        // hold back.
        if (totalLimit > 0) {
            val remainingPercentage = (remainingSeconds.toDouble() / totalLimit.toDouble()) * 100.0
            val currentBoundary = ((remainingPercentage / 5.0).toInt() * 5).coerceIn(0, 100)

            // The boundary only moves down here; only onResponse can set it higher again.
            if (currentBoundary < lastNotifiedBoundary) {
                lastNotifiedBoundary = currentBoundary

                Log.d(tag as String, "5% boundary crossed: $currentBoundary%, remaining=${remainingSeconds}s")

                uploadRemainingTime()

                Log.d(tag as String, "DailyLimit notification boundary: ${remainingPercentage.toInt()}%")
            }
        }

        // The boundary check runs before this exit, so a row at 0 remaining still reports boundary
        // 0 once.
        if (totalLimit <= 0 || remainingSeconds <= 0) return


        // apply updates the in-memory preferences at once, so the reads of appPackage, primaryKey
        // and appTimeLeft below return what is written here.
        saveAppState(
            remainingSeconds,
            dailyLimit.id,
            packageName
        )

        val currentTime = SystemClock.elapsedRealtime()

        // Events that come within 1000 ms of elapsed realtime of the last counted one are ignored,
        // so rapid events cannot count down faster than one second per second.
        if (currentTime - lastTimeUpdate < 1000L) return
        lastTimeUpdate = currentTime

        val trackedPackage =
            prefs.getString("appPackage", packageName) ?: packageName

        // A stored primaryKey of 0 or less falls back to the row's id.
        val primaryKey =
            prefs.getInt("primaryKey", 0).takeIf { it > 0 }
                ?: dailyLimit.id

        val cachedRemainingSeconds =
            prefs.getInt("appTimeLeft", 0)

        // 🔥 Initialize only for new package
        if (trackedPackage != packageName || cachedRemainingSeconds <= 0) {
            saveAppState(remainingSeconds, primaryKey, packageName)
        } else {
            remainingSeconds = cachedRemainingSeconds
        }

        if (remainingSeconds <= 0) return

        // Example: 120 becomes 119, which is written to preferences and then to the database.
        remainingSeconds--
        saveAppState(remainingSeconds, primaryKey, packageName)


        // ---------------------------------------------------------
        // 🔥 SYNC TIME LEFT IN DATABASE
        // ---------------------------------------------------------
        val databaseManager = DatabaseManager.getInstance(context as Context)
        // Locks on the DatabaseManager instance so that two calls of this update do not
        // interleave; the DAO is cached here in the same way as in onResponse.
        synchronized(databaseManager) {
            try {
                val timeLeft = max(remainingSeconds, 0)
                val helper = databaseManager.helper
                if (helper.dailyLimitDao == null) {
                    helper.dailyLimitDao = helper.getDao(DailyLimitTable::class.java)
                }
                val builder = helper.dailyLimitDao.updateBuilder()
                // With no where clause, the update sets timeRemaining on every row of the table.
                builder.updateColumnValue("timeRemaining", timeLeft)
                builder.update()
            } catch (e: SQLException) {
                AppLog.error(databaseManager.tag, "updateDailyLimitTimeLeft: " + e.message)
            }
        }

        // ----------------- Safe upload at zero ------------------
        if (remainingSeconds == 0) {
            // The unchanged-value check in uploadRemainingTime never blocks a zero, so the server
            // is sent 0, unless the cooldown is still running.
            Log.d(tag as String, "DailyLimit reached zero, uploading final usage")
            uploadRemainingTime()
        }
    }


    /**
     * Sends the first row's timeRemaining unless less than 15000 ms have passed since the last
     * send, or the value equals the last one sent and is above 0. lastUploadTime and
     * lastUploadedRemaining are set before the request starts, so a request that fails still
     * counts toward both checks.
     */
    fun uploadRemainingTime() {
        val currentTime = SystemClock.elapsedRealtime()
        // Cooldown of 15 seconds between uploads
        if (currentTime - lastUploadTime < 15000L) {
            Log.d(tag as String, "DailyLimit upload skipped because cooldown is active")
            return
        }

        val dailyLimitList = DatabaseManager.getInstance(context as Context).allDailyLimits

        if (dailyLimitList.isNullOrEmpty()) {
            Log.d(tag as String, "empty data of dailyLimit")
            return
        }

        // Reads the database rather than taking a value from the caller, so it reports whatever
        // onForegroundAppChanged last stored.
        val currentRemainingSeconds = dailyLimitList[0].timeRemaining

        if (currentRemainingSeconds == lastUploadedRemaining && currentRemainingSeconds > 0) {
            Log.d(tag as String, "DailyLimit upload skipped because remaining value is unchanged")
            return
        }

        lastUploadTime = currentTime
        lastUploadedRemaining = currentRemainingSeconds

        val model = UpdateDailyLimitUsage().apply {
            remainingDailyLimit = currentRemainingSeconds
        }

        ViewModelUploadDailyLimit(
            context as Context,
            DispatchCallback(14, this)
        ).uploadAppDailyLimitList(model)
    }

    /**
     * Shared by all instances and by the static saveAppState; prefs and prefsEditor are lateinit,
     * so using them before a Context-built instance exists throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var prefs: SharedPreferences
        lateinit var prefsEditor: SharedPreferences.Editor
        /**
         * 101 is above the largest boundary of 100, so the first counted check notifies at
         * whatever boundary applies.
         */
        @Volatile var lastNotifiedBoundary: Int = 101
        @Volatile var lastUploadTime = 0L
        /**
         * -1 marks that nothing has been sent since start or since the last server response.
         */
        @Volatile var lastUploadedRemaining = -1
        @Volatile var lastTimeUpdate = 0L


        /**
         * Writes the tracked package, its remaining time under both appTimeLeft and a key named
         * after the package, and the primary key, all in one apply. A null or blank package skips
         * the per-package key, and a null appPackage value removes that key.
         */
        fun saveAppState(
            remainingSeconds: Int,
            primaryKey: Int,
            packageName: String?
        ) {

            prefsEditor.putString("appPackage", packageName)

            prefsEditor.putInt("appTimeLeft", remainingSeconds)

            if(!packageName.isNullOrBlank() && !packageName.isBlank()) {
                prefsEditor.putInt(packageName, remainingSeconds)
            }

            prefsEditor.putInt("primaryKey", primaryKey)

            prefsEditor.apply()

        }
    }
}
