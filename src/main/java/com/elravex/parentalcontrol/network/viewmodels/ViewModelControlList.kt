/*
 * Fetches the child's controls list from the server and mirrors it into the local ControlsList
 * table. It then brings the VPN and the family-pause flag in line with it. getControlsList reads
 * the API token and starts the repository call. The repository was given this object as its
 * listener, so the reply arrives in onSuccessResponse, which passes only the "RepoControlsList"
 * key on to apiResponse. apiResponse replaces the stored row, then recomputes the pause state and
 * posts it only when it changes.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import android.net.VpnService
import android.util.Log
import com.elravex.parentalcontrol.services.DnsVpnService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.table.TableUtils
import com.elravex.parentalcontrol.database.db.DatabaseHelper
import com.elravex.parentalcontrol.database.model.ControlsList
import com.elravex.parentalcontrol.models.ChildControls
import com.elravex.parentalcontrol.network.repositories.RepoControlsList
import app.log.AppLog
import app.lock.LockHelper
import callbacks.RepositoryListener
import org.json.JSONObject
import app.db.DatabaseManager
import app.guard.AppUtils
import app.guard.Prefs
import state.AppState
import java.sql.SQLException

class ViewModelControlList(context: Context?) :  RepositoryListener {
    private val TAG = ViewModelControlList::class.java.simpleName
    private val context: Context?
    private val repoControlsList: RepoControlsList

    init {
        repoControlsList = RepoControlsList(this)
        // Only the application context is kept, so an Activity handed in is not held by this
        // object.
        this.context = context?.applicationContext
    }

    override fun onSuccessResponse(key: String, result: String) {
        if (key == "RepoControlsList") {
            apiResponse(key, result)
        }
    }

    /**
     * A failed fetch is only logged; the stored row, the VPN and the pause flag all stay as they
     * were.
     */
    override fun onFailureResponse(key: String, error: String, msg: String) {
        AppLog.debug(TAG, "onFailureResponse  : $key :  $error")
    }

    private fun apiResponse(key: String?, responseText: String) {
        Log.d(TAG, "apiResponse $key :  $responseText")
        // A body that is not JSON, or has no "data" array, throws here and the exception leaves
        // onSuccessResponse, so nothing below runs.
        val response = JSONObject(responseText)
        val dataJson = response.getJSONArray("data").toString()
        if (dataJson.length > 0) {
            val groupListType = object : TypeToken<ArrayList<ChildControls?>?>() {}.type
            val controls: ArrayList<ChildControls>? = Gson().fromJson(dataJson, groupListType)
            val controlsRow = ControlsList()
            // featuresList keeps the whole raw reply, while myFeatures keeps only the data array
            // after a round trip through ChildControls, so Gson drops any field that class does
            // not map.
            controlsRow.featuresList = responseText
            controlsRow.myFeatures = Gson().toJson(controls)
            Log.d(TAG, "tempList: " + Gson().toJson(controls))
            val controlsList = DatabaseManager.getInstance(context).getAllControls()
            if (controlsList != null) {
                // After a successful clear the table holds only the row written below; a failed
                // clear is printed and the write still goes ahead.
                if (controlsList.isNotEmpty()) {
                    val databaseHelper: DatabaseHelper =
                        DatabaseManager.getInstance(context).helper
                    try {
                        TableUtils.clearTable(databaseHelper.connectionSource, ControlsList::class.java)
                    } catch (e: SQLException) {
                        e.printStackTrace()
                    }
                }
            }
            val databaseManager = DatabaseManager.getInstance(context)
            try {
                val helper: DatabaseHelper = databaseManager.helper
                // The DAO is created lazily on first use
                if (helper.controlsListDao == null) {
                    helper.controlsListDao = helper.getDao(ControlsList::class.java)
                }
                // createOrUpdate inserts the row, or updates it if its id already exists; an SQL
                // failure is logged under the manager's tag and the VPN step still runs.
                helper.controlsListDao.createOrUpdate(controlsRow)
            } catch (e: SQLException) {
                AppLog.debug(databaseManager.tag, e.message)
            }
            // The VPN follows the new controls once the onboarding's VPN consent is held.
            if (context != null && VpnService.prepare(context) == null) DnsVpnService.followControls(context)
        }
        // The instant_block control is the family pause: FAMILY_PAUSE_ENABLE follows the stored
        // controls, and pauseEvents tells when it switches (an open lock screen closes when it ends).
        context?.let {
            // This is read after the new row has been written, so the check sees the controls just
            // stored.
            val paused = AppUtils.isInstantBlockActive(it)
            Prefs(it)
            // Comparing first means pauseEvents only fires on a switch: a stored false with a
            // now-active block writes and posts true, while a repeated true posts nothing.
            if (Prefs.getBoolean("FAMILY_PAUSE_ENABLE") != paused) {
                Prefs.putBoolean("FAMILY_PAUSE_ENABLE", paused)
                AppState.pauseEvents.postValue(paused)
            }
        }
    }

    fun getControlsList() {
        // The token is read again on every call rather than cached, so a token changed between
        // calls is picked up.
        val token = LockHelper.getApiTokenNew(context)
        repoControlsList.getControlsList(token)
    }
}
