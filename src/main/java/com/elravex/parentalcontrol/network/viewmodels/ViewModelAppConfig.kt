/*
 * Fetches app configuration from the server and applies it locally. onSuccessResponse for
 * "RepoAppConfig" hands the JSON to apiResponse. On an IO coroutine, apiResponse empties the
 * AppConfigurations table, stores each entry except dns_filter and passes every entry to
 * handleConfig. handleConfig writes recognised keys into preferences or, for latest_build, into
 * the UpdateAPKModel table, and parseDnsFilterConfig splits the dns_filter object into separate
 * preference keys. The success callback fires right after the coroutine is launched, so listeners
 * may run before the table and preferences are written.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import com.elravex.parentalcontrol.database.model.AppConfigurations
import com.elravex.parentalcontrol.database.model.UpdateAPKModel
import com.elravex.parentalcontrol.network.repositories.RepoAppConfig
import app.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import java.sql.SQLException
import tagpair.ActivityScopeHelper
import callbacks.BlockAppCallback
import callbacks.RepositoryListener
import org.json.JSONArray
import org.json.JSONObject
import app.db.DatabaseManager

class ViewModelAppConfig(context: Context?, private val callBackResp: BlockAppCallback?) : RepositoryListener {

    private val repoAppConfig = RepoAppConfig(this)
    private val context: Context? = context?.applicationContext
    private val TAG = "ViewModelAppConfig"

    private fun apiResponse(
        key: String,
        result: JSONObject
    ) {
        AppLog.error(TAG, "onSuccessResponse  : $result")
        // Work runs in a new IO-dispatcher scope that nothing cancels, so it keeps going after the
        // caller is gone; it uses the application context held in context.
        CoroutineScope(Dispatchers.IO).launch {

            try {
                val helper =
                    DatabaseManager.getInstance(context).helper
                helper.let {
                    try {
                        // Clearing first means keys missing from the new reply do not survive; if
                        // a later step throws, the table keeps only the entries handled before the
                        // error.
                        TableUtils.clearTable(it.connectionSource, AppConfigurations::class.java)
                    } catch (e: SQLException) {
                        e.printStackTrace()
                    }
                }
                AppLog.info(TAG, "apiResponse $key :  $result")

                val data: JSONObject = result.getJSONObject("data")
                val configurations: JSONArray = data.getJSONArray("configurations")
                val length: Int = configurations.length()
                for (i in 0 until length) {
                    val configEntry: JSONObject = configurations.getJSONObject(i)
                    val configKey = configEntry.optString("config_key")
                    // get throws JSONException when config_value is absent, which ends the loop
                    // through the outer catch; toString turns a number 30 into "30" and an object
                    // or array into compact JSON text.
                    val configValue = configEntry["config_value"]
                    val finalValue = when(configValue  ) {
                        is JSONObject -> configValue.toString()
                        is JSONArray -> configValue.toString()
                        else -> configValue.toString()

                    }
                    if(configKey != "dns_filter") {
                        val configRow = AppConfigurations()
                        configRow.config_key = configKey
                        configRow.config_value = finalValue
                        // optInt yields 0 when the entry has no id.
                        configRow.id = configEntry.optInt("id")
                        val appDatabaseManager: DatabaseManager =
                            DatabaseManager.getInstance(context)
                        try {
                            val databaseHelper = appDatabaseManager.helper
                            // The DAO is created once and cached on the helper, so later entries
                            // and later calls reuse it.
                            if (databaseHelper.appConfigurationsDao == null) {
                                databaseHelper.appConfigurationsDao =
                                    databaseHelper.getDao(AppConfigurations::class.java)
                            }
                            databaseHelper.appConfigurationsDao.createOrUpdate(configRow)
                        } catch (e: SQLException) {
                            AppLog.error(appDatabaseManager.tag, e.message)
                        }
                    }
                    // dns_filter skips the table but still reaches handleConfig; a JSONException
                    // thrown there also stops the remaining entries.
                    handleConfig(configKey, finalValue)
                }
            } catch (e: Exception) {
                AppLog.error(TAG, e.localizedMessage ?: "Unknown error in apiResponse")
            }
        }
    }

    @Throws(JSONException::class)
    private fun handleConfig(key: String, value: String) {
        when (key) {
            "low_battery" -> {
                ActivityScopeHelper.getPrefs(context)
                    .putString(key, value)
            }

            "upload_cycle" -> {
                // Parsing through Double accepts decimal text and truncates it, so "15.7" saves
                // 15, while "0.4" becomes 0 and is rejected along with negative or non-numeric
                // values.
                val uploadCycleMinutes = value.toDoubleOrNull()?.toInt()

                if (uploadCycleMinutes != null && uploadCycleMinutes > 0) {
                    ActivityScopeHelper.getPrefs(context)
                        .putInt(
                            uploadCycleMinutes,
                            "BackupUploadCycleTime"
                        )
                    AppLog.debug(TAG, "Saved upload_cycle=${uploadCycleMinutes}min")
                } else {
                    AppLog.error(TAG, "Invalid upload_cycle from API: $value")
                }
            }

            "batch_size" -> {
                ActivityScopeHelper.getPrefs(context)
                    .putString(key, value)
            }

            "tracker_distance" -> {
                // toIntOrNull accepts only whole-number text, so "50.0" or an empty value is
                // skipped silently and the earlier preference stays.
                val intValue = value.toIntOrNull()
                if (intValue != null) {
                    ActivityScopeHelper.getPrefs(context)
                        .putInt(intValue, "tracker_distance")
                }
            }

            "location_distance" -> {
                val intValue = value.toIntOrNull()
                if (intValue != null) {
                    ActivityScopeHelper.getPrefs(context)
                        .putInt(intValue, "location_distance")
                }
            }

            "sync_cycle" -> {
                val intValue = value.toIntOrNull()
                if (intValue != null) {
                    // Stored under time_interval_sync rather than under the config key itself.
                    ActivityScopeHelper.getPrefs(context)
                        .putInt(intValue, "time_interval_sync")
                }
            }

            "location_interval" -> {
                val intValue = value.toIntOrNull()
                if (intValue != null) {
                    ActivityScopeHelper.getPrefs(context)
                        .putInt(intValue, "location_interval")
                }
            }
            "tracker_interval" -> {
                // tracker_interval and app_check are only logged.
                AppLog.error(TAG, value)
            }
            "latest_build" -> {
                AppLog.error(TAG, value)
                // The latest build ({"version_number", "version_code", "child_app_url"}) becomes the
                // one UpdateAPKModel row that the update check and the update sheet read.
                try {
                    val helper = DatabaseManager.getInstance(context).helper
                    // Clearing before create keeps at most one row in the table; if fromJson or
                    // create fails, the exception is caught and the table is left empty.
                    TableUtils.clearTable(helper.connectionSource, UpdateAPKModel::class.java)
                    helper.getDao(UpdateAPKModel::class.java).create(Gson().fromJson(value, UpdateAPKModel::class.java))
                } catch (e: Exception) {
                    AppLog.error(TAG, "latest_build not stored: ${e.message}")
                }
            }

            "app_check" -> {
                AppLog.error(TAG, value)
            }
            "dns_filter" -> {
                parseDnsFilterConfig(value)
            }
        }

    }

    @Throws(JSONException::class)
    private fun parseDnsFilterConfig(dnsFilterJson: String) {
        // Throws JSONException if the value is not a JSON object, which propagates through
        // handleConfig to the catch in apiResponse.
        val dnsConfig = JSONObject(dnsFilterJson)

        val ipv4Array = dnsConfig.optJSONArray("ipv4DNSServers")
        // A missing array becomes an empty list, saved as "[]"; an array of two servers is saved
        // as a JSON string array with two entries.
        val ipv4List = ipv4Array?.let { array ->
            (0 until array.length()).map { i -> array.getString(i) }
        } ?: emptyList()

        val ipv6Array = dnsConfig.optJSONArray("ipv6DNSServers")
        val ipv6List = ipv6Array?.let { array ->
            (0 until array.length()).map { i -> array.getString(i) }
        } ?: emptyList()

        ActivityScopeHelper.getPrefs(context).apply {
            putString("dns_filter_ipv4_dns", Gson().toJson(ipv4List))
            putString("dns_filter_ipv6_dns", Gson().toJson(ipv6List))
            // optString gives an empty string and optInt gives 0 for absent fields, so missing
            // values overwrite earlier ones rather than leave them in place.
            putString("dns_filter_doh_endpoint", dnsConfig.optString("dohEndpoint"))
            putString("dns_filter_tunnel_ipv4", dnsConfig.optString("tunnelIPv4"))
            putString("dns_filter_tunnel_subnet", dnsConfig.optString("tunnelSubnet"))
            putString("dns_filter_tunnel_ipv6", dnsConfig.optString("tunnelIPv6"))
            putInt(
                dnsConfig.optInt("tunnelPrefixLength"),
                "dns_filter_tunnel_prefix_length"
            )
        }

        Log.d(TAG, "DNS Filter parsed successfully")
    }

    fun getAppConfigList() {
        repoAppConfig.getAppConfig()
        AppLog.error(TAG, "getAppConfigList  : empty token--------------------------")
    }

    /**
     * Any failing key triggers onError with the fixed text "fail"; error and msg go only to the
     * log.
     */
    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.error(
            TAG,
            "onFailureResponse  : $key :  $error"
        )
        callBackResp?.onError("fail")

    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "RepoAppConfig") {
            // The reply is parsed into two separate JSONObject instances, one for storage and one
            // for the callback; a non-object reply throws here before either is used.
            apiResponse(key, JSONObject(result))
            callBackResp?.onResponse(JSONObject(result))


        }

    }
}
