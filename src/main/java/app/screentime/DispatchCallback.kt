/*
 * Implements several listener, store and provider interfaces in one class. Most calls branch on
 * the integer kind fixed at construction and cast the held target to the type that branch expects,
 * so a mismatched pair fails with ClassCastException at the first cast. Network responses for the
 * app blocker replace the locally stored restricted-app rows, and a successful usage upload clears
 * the stored screen-time reports. The location kinds write a request into a parcel for a bound
 * service and settle a CompletionSource. Other members forward to a value store, hand out a stream
 * once, build a permission dialog host, and refresh a bottom sheet's insets callback.
 */
package app.screentime

import android.Manifest
import android.app.PendingIntent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import app.blocker.AppBlockerSync
import appsync.RestrictedAppListType
import clients.CancelToken
import clients.CancelTokenStub
import clients.Checks
import clients.ServiceClient
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.common.api.internal.n_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import com.elravex.parentalcontrol.database.db.DatabaseHelper
import com.elravex.parentalcontrol.database.model.RestrictedAppModel
import com.elravex.parentalcontrol.database.model.ScreenTimeMonitorReports
import tagpair.ChoreographerWrapper
import core.RegistrationCall
import app.dailylimit.DailyLimitManager
import app.db.DatabaseManager
import features.ServiceFeature
import app.flow.impl.FlowSource
import forwarders.CompletionForwarder
import callbacks.ResponseCallback as ResultHandler
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.InputStream
import java.sql.SQLException
import java.util.Objects
import org.json.JSONObject
import kotlin.coroutines.Continuation
import callbacks.BlockAppCallback
import app.network.ResponseListener
import location.IntentClient
import location.ListenerRegistration
import location.LocationClient
import location.ParcelWriter
import location.ReceiverParams
import location.ServiceProxy
import location.TaskCallback
import locationrequests.LastLocationQuery
import locationrequests.LocationQuery
import locationrequests.RequestBuilder
import app.ui.listeners.DialogHost
import com.permissionx.guolindev.dialog.allSpecialPermissions
import prefstore.FreezingTransform
import providers.InstanceProvider
import sheet.SheetDialog
import sheet.SheetInsetsCallback
import sources.DataSource
import store.ValueStore
import store.ValueStoreImpl
import taskapi.CompletionSource
import text.TextViewHelper
import toggles.ToggleHost
import toggles.ToggleListener

/**
 * Single callback class with a [kind] tag. Each interface method picks
 * its body under `when (kind)` and casts [target] accordingly.
 */
class DispatchCallback(
    val kind: Int,
    var target: Any?
) : ResponseListener, OnApplyWindowInsetsListener, ValueStore, ResultHandler, BlockAppCallback, DataSource, InstanceProvider,
    ToggleListener, n_2<Any?, Any?> {

    /**
     * Leaves target null, so only paths that skip the cast work, such as onFailure with kind 0 or
     * takeStream, which then returns null.
     */
    constructor(kind: Int) : this(kind, null)

    /**
     * Fixes kind at 13 and uses a TextViewHelper around the view as target.
     */
    constructor(v: TextView) : this(13, TextViewHelper(v))

    /**
     * Fixes kind at 12 and uses a ChoreographerWrapper around the field as target.
     */
    constructor(e: EditText) : this(12, ChoreographerWrapper(e))

    /**
     * Kind 10 needs an AppBlockerSync target and rewrites the restricted-app rows. Any other kind
     * needs a DailyLimitManager target and only logs.
     */
    override fun onResponse(response: JSONObject) {
        when (kind) {
            10 -> {
                val appBlockerSync = target as AppBlockerSync
                Log.d(appBlockerSync.tag, "onSuccessResponse  : $response")
                // Supplies the Type handed to Gson, so the array is read as a list of
                // RestrictedAppModel.
                val type = RestrictedAppListType().type
                // Expects a body shaped like {"data": {"apps": [...]}}. A missing key throws
                // JSONException out of onResponse before any database change.
                val jsonArray = response.getJSONObject("data").getJSONArray("apps")
                val model: ArrayList<RestrictedAppModel> = Gson().fromJson(jsonArray.toString(), type)
                Log.d(
                    appBlockerSync.tag,
                    "List of Apps: " + Gson().toJson(model)
                )

                // The rows tagged appBlocker become the parent's latest list: the old ones go (an
                // app the parent unblocked with them), then each app is written under the server's id.
                try {
                    val helper = DatabaseManager.getInstance(appBlockerSync.context).helper
                    // The delete is limited to inserted_by = appBlocker, so rows with any other
                    // inserted_by value are left in place.
                    helper.getDao(RestrictedAppModel::class.java).deleteBuilder().apply { where().eq("inserted_by", "appBlocker") }.delete()
                } catch (e: SQLException) {
                    // A failed delete is only logged and the write loop still runs, so old rows
                    // can remain next to the new ones.
                    Log.d("AppBlocker", "onFail database ----------- : " + e.localizedMessage)
                }
                for (restrictedAppModel in model) {
                    // Tagging each model before it is written is what lets the next sync's delete
                    // find it.
                    restrictedAppModel.setInserted_by("appBlocker")
                    val db = DatabaseManager.getInstance(appBlockerSync.context)
                    try {
                        val helper: DatabaseHelper = db.helper
                        // The DAO is created once and cached on the helper, so later iterations
                        // reuse it.
                        if (helper.restrictedAppDao == null) {
                            helper.restrictedAppDao = helper.getDao(RestrictedAppModel::class.java)
                        }
                        // createOrUpdate keys on the model's id, so an app already stored under
                        // that id is overwritten rather than duplicated. A failing row is logged
                        // and the loop moves on.
                        helper.restrictedAppDao.createOrUpdate(restrictedAppModel)
                    } catch (e: SQLException) {
                        Log.d(
                            "AppBlocker",
                            "onFail database ----------- : " + e.localizedMessage
                        )
                    }
                }
            }

            else -> {
                // Every kind other than 10 ends up here.
                val dailyLimitManager = target as DailyLimitManager
                Log.d(dailyLimitManager.tag as String, "DailyLimit usage upload success")
            }
        }
    }

    /**
     * Wraps the caller's transform in a FreezingTransform and forwards it with the same
     * continuation to the ValueStoreImpl target, returning that call's result unchanged.
     */
    override fun updateData(transform: (Any?, Any?) -> Any?, continuation: Continuation<Any?>): Any? {
        val freezingTransform = FreezingTransform(transform, null)
        return (target as ValueStoreImpl).updateData(freezingTransform, continuation)
    }

    /**
     * Kind 0 only logs. Any other kind needs an AppBlockerSync target for its log tag.
     */
    override fun onFailure(result: String) {
        when (kind) {
            0 -> {
                Log.d("ScreenTime", "uploadAppUsage fail: $result")
            }

            else -> {
                Log.d((target as AppBlockerSync).tag, "onFailResponse  : $result")
            }
        }
    }

    /**
     * The when has only an else branch, so every kind treats target as a SheetDialog.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            else -> {
                val sheetInsets = windowInsets
                val bottomSheetDialog = target as SheetDialog
                val edgeToEdgeCallback = bottomSheetDialog.edgeToEdgeCallback
                // The previous callback is taken out before one is made from the latest insets, so
                // each insets pass replaces it instead of adding another.
                if (edgeToEdgeCallback != null) {
                    bottomSheetDialog.behavior.Y.remove(edgeToEdgeCallback)
                }
                val newEdgeToEdgeCallback = SheetInsetsCallback(
                    bottomSheetDialog.bottomSheet,
                    sheetInsets
                )
                bottomSheetDialog.edgeToEdgeCallback = newEdgeToEdgeCallback
                // The new callback is attached to the dialog's window before it is registered.
                newEdgeToEdgeCallback.attachWindow(bottomSheetDialog.window)
                val bottomSheetBehavior = bottomSheetDialog.behavior
                val currentEdgeToEdgeCallback = bottomSheetDialog.edgeToEdgeCallback
                val bottomSheetCallbacks = bottomSheetBehavior.Y
                // The contains check keeps the same callback from being added twice.
                if (!bottomSheetCallbacks.contains(currentEdgeToEdgeCallback)) {
                    bottomSheetCallbacks.add(currentEdgeToEdgeCallback)
                }
                // The insets are passed back exactly as received.
                return sheetInsets
            }
        }
    }

    /**
     * Every branch casts source to CompletionSource. Kinds 24 and 25 use an IntentClient or a
     * LocationClient, and any other kind uses a LocationClient with a LastLocationQuery target.
     */
    override fun e(client: Any?, source: Any?) {
        val completer = source as CompletionSource
        when (kind) {
            24 -> {
                val serviceClient: ServiceClient = client as IntentClient
                val pendingIntent = target as PendingIntent
                // The PendingIntent is checked, written into data and passed to proxy.N. The
                // completer is then set to null at once, so its task succeeds without waiting on
                // the service.
                Checks.checkNotNull(pendingIntent)
                val proxy: e0_2 = serviceClient.getService() as ServiceProxy
                val data = proxy.f()
                ParcelWriter.writeParcelable(data, pendingIntent)
                proxy.N(data, 6)
                completer.setResult(null)
            }

            25 -> {
                val locationClient = client as LocationClient
                val request = target as LocationQuery
                // Prefer the newest transaction the service reports support for
                val availableFeatures = locationClient.getAvailableFeatures()
                // A null feature list skips this path and moves on to the next check.
                if (availableFeatures != null) {
                    var callbackFeature: ServiceFeature? = null
                    for (feature in availableFeatures) {
                        if ("location_updates_with_callback" == feature.name) {
                            callbackFeature = feature
                            break
                        }
                    }
                    // This path needs location_updates_with_callback at version 1 or higher.
                    // Otherwise the get_current_location check below runs.
                    if (callbackFeature != null && callbackFeature.getVersion() >= 1L) {
                        val proxy: e0_2 = locationClient.getService() as ServiceProxy
                        val taskCallback = TaskCallback(1, completer)
                        val receiverParams = ReceiverParams(4, null, taskCallback, null, null)
                        val data = proxy.f()
                        ParcelWriter.writeParcelable(data, request)
                        ParcelWriter.writeParcelable(data, receiverParams)
                        val reply = proxy.K(data, 92)
                        val readStrongBinder = reply.readStrongBinder()
                        val tokenCode = CancelTokenStub.code
                        if (readStrongBinder != null) {
                            val iInterface =
                                readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (iInterface is CancelToken) {
                                val cancelToken: CancelToken = iInterface
                            }
                        }
                        reply.recycle()
                        // Returning right after recycling the reply keeps the later paths from
                        // also running.
                        return
                    }
                }
                // The feature list is fetched again for the second check.
                val availableFeatures2 = locationClient.getAvailableFeatures()
                if (availableFeatures2 != null) {
                    var currentLocationFeature: ServiceFeature? = null
                    for (feature in availableFeatures2) {
                        if ("get_current_location" == feature.name) {
                            currentLocationFeature = feature
                            break
                        }
                    }
                    // This path needs get_current_location at version 2 or higher. The
                    // TaskCallback is written as a binder right after the request.
                    if (currentLocationFeature != null && currentLocationFeature.getVersion() >= 2L) {
                        val proxy: e0_2 = locationClient.getService() as ServiceProxy
                        val taskCallback = TaskCallback(1, completer)
                        val data = proxy.f()
                        ParcelWriter.writeParcelable(data, request)
                        data.writeStrongBinder(taskCallback)
                        val reply = proxy.K(data, 87)
                        val readStrongBinder = reply.readStrongBinder()
                        val tokenCode = CancelTokenStub.code
                        if (readStrongBinder != null) {
                            val iInterface =
                                readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (iInterface is CancelToken) {
                                val cancelToken: CancelToken = iInterface
                            }
                        }
                        reply.recycle()
                        return
                    }
                }
                // The last path registers a listener tied to completer. It is reached when neither
                // feature is reported at a high enough version.
                val registration = ListenerRegistration(locationClient, completer)
                val listenerHolder = l_2(registration)
                Objects.requireNonNull(listenerHolder.c as k_2)
                val registrationCall = RegistrationCall(listenerHolder, 11, completer)
                val registrationResult = CompletionSource()
                // The query is rebuilt with its priority and an interval of 0, then duration, max
                // update age, granularity, bypass, throttle and work source are copied over.
                val singleRequest = RequestBuilder(
                    request.priority,
                    0L
                )
                singleRequest.minUpdateIntervalMillis = 0L
                val durationMillis = request.durationMillis
                Checks.checkArgument(
                    durationMillis > 0L,
                    "durationMillis must be greater than 0"
                )
                singleRequest.durationMillis = durationMillis
                singleRequest.setMaxUpdateAgeMillis(request.maxUpdateAgeMillis)
                singleRequest.setGranularity(request.granularity)
                singleRequest.bypass = request.bypass
                val throttleBehavior = request.throttleBehavior
                // Only the throttle values 0, 1 and 2 are accepted
                val validThrottle = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2
                // Any other value, for example 3, throws IllegalArgumentException naming that
                // value, after the builder is partly filled but before anything is registered.
                if (!validThrottle) {
                    throw IllegalArgumentException(
                        String.format(
                            "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant",
                            throttleBehavior
                        )
                    )
                }
                singleRequest.throttleBehavior = throttleBehavior
                // waitForAccurateLocation is set to true whatever the query says.
                singleRequest.waitForAccurateLocation = true
                singleRequest.workSource = request.workSource
                locationClient.registerListener(registrationCall, singleRequest.build(), registrationResult)
                // When the registration task completes, it is handed to a CompletionForwarder
                // holding completer.
                registrationResult.task.addOnCompleteListener(
                    CompletionForwarder(
                        1,
                        completer
                    )
                )
            }

            else -> {
                val serviceClient: ServiceClient = client as LocationClient
                val locationContext = target as LastLocationQuery
                // Writes the LastLocationQuery, the TaskCallback binder and a null string into
                // data in that order and passes it to proxy.N. The completer is not set directly
                // in this branch.
                val proxy: e0_2 = serviceClient.getService() as ServiceProxy
                val taskCallback = TaskCallback(0, completer)
                val data = proxy.f()
                ParcelWriter.writeParcelable(data, locationContext)
                data.writeStrongBinder(taskCallback)
                data.writeString(null)
                proxy.N(data, 63)
            }
        }
    }

    /**
     * Hands over the held stream once. Clearing target means a second call returns null.
     */
    fun takeStream(): InputStream? {
        val s = target as InputStream?
        target = null
        return s
    }

    /**
     * Sorts the permissions into two ordered sets and moves some special ones back to the normal
     * set depending on the OS and the app's target SDK. It then returns a DialogHost bound to the
     * activity with empty result sets.
     */
    fun buildPermissionRequest(permissions: List<String>): DialogHost {
        val normalPermissions = LinkedHashSet<String>()
        val dangerPermissions = LinkedHashSet<String>()
        val sdk = Build.VERSION.SDK_INT
        // A null target throws NullPointerException before any sorting.
        val activity = target as FragmentActivity?
            ?: throw NullPointerException()
        val targetSdk = activity.getApplicationInfo().targetSdkVersion
        // The LinkedHashSets keep the caller's order and drop duplicates.
        for (perm in permissions) {
            // A permission counts as dangerous only if allSpecialPermissions lists it; everything
            // else lands in the normal set.
            if (allSpecialPermissions.contains(perm)) {
                dangerPermissions.add(perm)
            } else {
                normalPermissions.add(perm)
            }
        }
        // Because && binds tighter than ||, background location goes to the normal set on API 29,
        // or on API 30 with targetSdk below 30. For example, API 30 with targetSdk 29 moves it,
        // while API 30 with targetSdk 30 keeps it special.
        if (dangerPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            (sdk == 29 || sdk == 30 && targetSdk < 30)
        ) {
            dangerPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // POST_NOTIFICATIONS moves only when both the device and the target SDK are 33 or above.
        // For example, API 34 with targetSdk 32 keeps it special.
        if (dangerPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) && sdk >= 33 && targetSdk >= 33) {
            dangerPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
            normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        val newRequest = DialogHost()
        newRequest.requestedOrientation = -1
        // Every request gets its own new, empty result sets.
        newRequest.grantedPermissions = LinkedHashSet()
        newRequest.deniedPermissions = LinkedHashSet()
        newRequest.permanentlyDeniedPermissions = LinkedHashSet()
        newRequest.deferredDeniedPermissions = LinkedHashSet()
        newRequest.forwardedPermissions = LinkedHashSet()
        newRequest.explainedPermissions = LinkedHashSet()
        newRequest.pendingSpecialPermissions = LinkedHashSet()
        newRequest.activity = activity
        newRequest.normalPermissions = normalPermissions
        newRequest.specialPermissions = dangerPermissions

        return newRequest
    }

    /**
     * Returns target whatever the kind.
     */
    override fun get(): Any? = target

    /**
     * Needs a ValueStoreImpl target, as updateData does.
     */
    override fun getData(): FlowSource = (target as ValueStoreImpl).dataFlow

    /**
     * Passes the varargs on as a list to buildPermissionRequest.
     */
    fun createPermissionRequest(vararg permissions: String): DialogHost {
        return buildPermissionRequest(listOf(*permissions))
    }

    fun setEnabled(enabled: Boolean) {
        // Stores the flag under the ToggleHost's key in its store.
        val toggleHost = target as ToggleHost
        toggleHost.store.put(toggleHost.key, enabled)
    }

    /**
     * Needs a LauncherContextHolder target whatever the kind. The table is cleared only when at
     * least one report is stored, so a null or empty result skips the clear.
     */
    override fun onSuccess(result: String) {
        Log.d("ScreenTime", "uploadAppUsage success: $result")
        val ctx = (target as LauncherContextHolder).context
        val records = DatabaseManager.getInstance(ctx).getScreenTimeReports() as Collection<*>?

        if (records != null && !records.isEmpty()) {
            val dbHelper = DatabaseManager.getInstance(ctx).helper
            try {
                // Clear the whole reports table
                TableUtils.clearTable(
                    dbHelper.connectionSource,
                    ScreenTimeMonitorReports::class.java
                )
            } catch (e: SQLException) {
                // A failed clear is printed and the reports stay; the success log below is skipped.
                e.printStackTrace()
                return
            }
            Log.d("ScreenTime", "uploadAppUsage: local records deleted after success")
        }
    }
}
