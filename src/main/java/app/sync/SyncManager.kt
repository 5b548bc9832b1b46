package app.sync

import android.content.Context
import android.content.Intent
import android.util.Log
import app.db.DatabaseManager
import app.guard.AppUtils
import app.lock.LockHelper
import callbacks.RepositoryListener
import com.elravex.parentalcontrol.database.model.InstalledAppLog
import com.elravex.parentalcontrol.network.viewmodels.ViewModelAppInstall
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.sql.SQLException

/**
 * Sends the child's installed-app records to the parent's server and hears how the upload went.
 * [kind] names the upload an instance answers for (3: the installed-app list, 4: an app's
 * removal; 0: the profile sync, which only lends its context). [backupAfter] is false at its one caller
 * (the removal upload): no backup follows an upload.
 */
class SyncManager(val context: Context, val kind: Int, backupAfter: Boolean = false) : RepositoryListener {
    private val tag = "SyncManager"

    /** Records each launchable app not yet in InstalledAppLog, then uploads the whole log. */
    fun syncInstalledApps() {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val packages = pm.queryIntentActivities(launcher, 0)
            .mapNotNullTo(LinkedHashSet()) { it.activityInfo?.packageName }
        val db = DatabaseManager.getInstance(context)
        val now = LockHelper.currentTime()
        try {
            val dao = db.helper.getDao(InstalledAppLog::class.java)
            for (pkg in packages) {
                if (pkg == context.packageName || db.getAppRecordsByPackage(pkg).isNotEmpty()) continue
                val info = pm.getApplicationInfo(pkg, 0)
                dao.create(InstalledAppLog(appName = pm.getApplicationLabel(info).toString(),
                    appPackageName = pkg, appTime = now, status = "installed", appCategory = AppUtils.getAppCategory(context, context, pkg)))
            }
        } catch (e: Exception) {
            Log.d(tag, "syncInstalledApps: " + e.message)
        }
        backupLogs()
    }

    /** Uploads every InstalledAppLog row as {"apps":[...]}. */
    fun backupLogs() {
        val rows: List<InstalledAppLog> = try {
            DatabaseManager.getInstance(context).helper.getDao(InstalledAppLog::class.java).queryForAll()
        } catch (e: SQLException) {
            Log.d(tag, "backupLogs: " + e.message)
            return
        }
        val body = JsonObject()
        body.add("apps", Gson().toJsonTree(rows))
        ViewModelAppInstall(context, this).uploadInstallApps(body.toString())
    }

    override fun onSuccessResponse(key: String, result: String) {
        Log.d(tag, "upload $kind ($key) done: $result")
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        Log.d(tag, "upload $kind ($key) failed: $error $msg")
    }
}
