/*
 * Handles the callback for a profile-info request by saving the response's "data" object into one
 * local ORMLite table, chosen by the kind given at construction. On success it first clears that
 * table if it already has rows, then parses "data" with Gson and stores it with the helper's DAO
 * through createOrUpdate, then logs the stored object as JSON. On failure it only logs the result.
 * The SyncManager supplies the context used to reach the DatabaseManager singleton.
 */
package app.profile

import android.util.Log
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import com.elravex.parentalcontrol.database.model.DeviceInformation
import com.elravex.parentalcontrol.database.model.UserInformation
import app.db.DatabaseManager
import app.sync.SyncManager
import callbacks.BlockAppCallback
import org.json.JSONObject
import java.sql.SQLException

class ProfileInfoResponseHandler(private val syncManager: SyncManager, private val kind: Int) :
    BlockAppCallback {

    /**
     * Kind 0 replaces the stored device information,
     * any other value replaces the stored user information
     */
    override fun onSuccess(response: JSONObject) {

        if (kind == 0) {

            val gson = Gson()
            val storedDevices =
                DatabaseManager.getInstance(syncManager.context).getDeviceInformation()
            // The table is cleared only when rows exist. If clearing throws, the error is printed,
            // the old rows stay, and the new object is still written.
            if (storedDevices != null && storedDevices.isNotEmpty()) {

                val dbHelper = DatabaseManager.getInstance(syncManager.context).helper

                try {
                    TableUtils.clearTable(dbHelper.connectionSource, DeviceInformation::class.java)
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }

            // getJSONObject throws JSONException if "data" is missing or is not an object. Nothing
            // here catches it, and by this point the table may already be cleared.
            val deviceInformation = gson.fromJson(
                response.getJSONObject("data")
                    .toString(),
                DeviceInformation::class.java
            )

            val dbHelper = DatabaseManager.getInstance(syncManager.context).helper

            try {
                // When the helper is closed, nothing is written and no error is raised, so a table
                // cleared above stays empty.
                if (dbHelper.isOpen) {
                    val mDeviceInformationDao = dbHelper.deviceInformationDao
                    // createOrUpdate inserts the object, or updates the row that has the same id.
                    mDeviceInformationDao.createOrUpdate(deviceInformation)
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            val data = Gson().toJson(deviceInformation)
            Log.d("ProfileInfo", "onSuccessResponse: $data")

        } else {

            val gson = Gson()
            val storedUsers =
                DatabaseManager.getInstance(syncManager.context).allUserInformation
            // Same clear-then-write steps as the device branch, applied to the UserInformation
            // table.
            if (storedUsers != null && storedUsers.isNotEmpty()) {

                val dbHelper = DatabaseManager.getInstance(syncManager.context).helper

                try {
                    TableUtils.clearTable(dbHelper.connectionSource, UserInformation::class.java)
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }

            val userInformation = gson.fromJson(
                response.getJSONObject("data")
                    .toString(),
                UserInformation::class.java
            )

            val dbHelper = DatabaseManager.getInstance(syncManager.context).helper

            try {
                if (dbHelper.isOpen) {
                    val mUserInformationDao = dbHelper.userInformationDao
                    mUserInformationDao.createOrUpdate(userInformation)
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            val data = Gson().toJson(userInformation)
            Log.d("ProfileInfo", "onSuccessResponse:------user------- $data")
        }
    }


    /**
     * No stored data is touched here; kind only selects which log message is written.
     */
    override fun onFailure(result: String) {

        if (kind == 0) {

            Log.d("ProfileInfo", "onFailureResponse: $result")

        } else {

            Log.d("ProfileInfo", "onFailureResponse:---------user----- $result")

        }
    }
}
