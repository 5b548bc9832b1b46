package app.callback

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.builders.MetricsBuilder
import app.cct.CctBackend
import app.cct.HttpResponse
import app.common.CompletionCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.coroutines.CompletionNode
import app.coroutines.DeferredValue
import app.coroutines.JobSupport
import app.database.DatabaseConfig
import app.database.OpenHelper
import app.database.SupportOpenHelperFactory
import app.framework.FrameworkSQLiteOpenHelper
import app.guard.AppUtils
import app.guard.DialogDismissListener
import app.guard.SettingsClickListener
import app.logging.Logging
import app.logs.LogRequest
import app.logs.LogResponse
import app.metrics.DropReason
import app.metrics.LogEventDropped
import app.permissions.AppSettingsClickListener
import app.persistence.EventStore
import app.records.RequestBuilder
import com.permissionx.guolindev.callback.RequestCallback
import androidx.activity.result.ActivityResultCallback
import app.runtime.LogEvent
import app.scheduling.EventStoreRecord
import app.scheduling.Uploader
import app.synchronization.CriticalSection
import app.tasks.Continuation
import app.tasks.SuccessContinuation
import app.tasks.Task
import app.tasks.TaskCompletionSource
import app.transport.Transformer
import app.util.PriorityMapper
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.activities.HomeActivity
import com.elravex.parentalcontrol.fragments.permissions.AccessibilityFragment
import com.elravex.parentalcontrol.fragments.permissions.BatteryOptimizationFragment
import com.elravex.parentalcontrol.fragments.permissions.CallLogsFragment
import com.elravex.parentalcontrol.fragments.permissions.CameraAndAudioFragment
import com.elravex.parentalcontrol.fragments.permissions.DeviceAdministratorFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Call
import okhttp3.EventListener

/**
 * One callback object for many interfaces: [kind] selects the handler and [target] is the object it works on.
 */
class TaskDispatcher(val kind: Int, val target: Any?) : Continuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    EventListener.Factory,
    SupportOpenHelperFactory,
    CriticalSection<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    RequestCallback,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?> {

    override fun then(task: Task<Any?>): Any? {
        // Each kind must be paired with a target of the matching type. Any kind not listed falls
        // to the last branch and fails its cast with ClassCastException.
        when (kind) {
            4 -> return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            5 -> return Utils.a(target as CountDownLatch, task)
            6 -> return CrashlyticsWorker.d(target as Runnable, task)
            7 -> return CrashlyticsWorker.e(target as Continuation<Any?, Any?>, task)
            11 -> return Transaction.a(target as Transaction, task)
            else -> return FirebaseRemoteConfig.e(target as TaskCompletionSource<Any?>, task)
        }
    }

    override fun onActivityResult(result: Any?) {
        val permissions = result as Map<*, *>
        // A permission missing from the result map counts as denied.
        val cameraGranted = (permissions[Manifest.permission.CAMERA] as Boolean?) ?: false
        val audioGranted = (permissions[Manifest.permission.RECORD_AUDIO] as Boolean?) ?: false
        val activity = this.target as CameraAndAudioFragment
        if (cameraGranted && audioGranted) {
            activity.startActivity(Intent(activity, DeviceAdministratorFragment::class.java))
            return
        }
        // When the system would still show a rationale for both permissions, no dialog is shown.
        // If either returns false, the user is sent to the settings dialog instead.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            && activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        ) {
            return
        }
        AlertDialog.Builder(activity).setTitle("Permission Required")
            .setMessage("This app needs camera and audio recording permissions to function properly. Please enable them in the app settings.")
            .setPositiveButton("Open Settings", AppSettingsClickListener(activity))
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        when (this.kind) {
            // For kind 25 a full grant does nothing; only a refusal opens the custom dialog.
            25 -> if (!allGranted) {
                val activity: Activity = this.target as HomeActivity
                val alertDialogBuilder = AlertDialogBuilder(activity)
                val layoutInflater = activity.layoutInflater
                val inflate: View = layoutInflater.inflate(R.layout.cus_delete_dialog, null)

                alertDialogBuilder.setView(inflate)

                val alertDialog = alertDialogBuilder.create()
                // A transparent window background lets the inflated layout's own shape show
                // through.
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val findViewById: View = inflate.findViewById<View>(R.id.lv_cancel)

                val findViewById2: View = inflate.findViewById<View>(R.id.lv_delete)

                findViewById.setOnClickListener(DialogDismissListener(alertDialog, 1))
                findViewById2.setOnClickListener(
                    SettingsClickListener(
                        activity,
                        alertDialog,
                        0
                    )
                )
                // The check keeps the dialog from being shown a second time if it is already on
                // screen.
                if (!alertDialog.isShowing()) alertDialog.show()
            }

            else -> {
                val fragment = this.target as CallLogsFragment
                if (allGranted) {
                    fragment.onPermissionsGranted()
                } else {
                    AppUtils.showDeleteDialog(fragment)
                }
            }
        }
    }

    override fun then(value: Any?): Task<Any?> {
        when (kind) {
            1 -> return DefaultFirebaseAppCheck.c(target as DefaultFirebaseAppCheck, value as AppCheckToken)

            else -> return ConfigFetchHandler.b(
                target as ConfigFetchHandler.FetchResponse,
                value as ConfigContainer
            )
        }
    }

    override fun apply(value: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val job: JobSupport = target as DeferredValue
        val callback = CompletionCallback(completer, 1, job)
        job.invokeOnCompletion(true, CompletionNode(1, callback))
        // The returned string is only a label for the future; the value itself comes through the
        // completer.
        return "Deferred.asListenableFuture"
    }

    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    // Pads the content 16dp below the top inset and keeps the button 40dp above the bottom inset.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            26 -> {
                val systemInsets = insets.getInsets(519)
                val fragment = this.target as AccessibilityFragment
                val binding = fragment.binding
                // The binding is rechecked before each use, and a null binding skips that step
                // instead of throwing.
                if (binding != null) {
                    val frame: View = binding.frame
                    // The dp value is converted to pixels and truncated. With density 2.75 and a
                    // 24px top inset, 16dp gives 44px, so the padding is 68px.
                    val top = (16 * fragment.resources.displayMetrics.density).toInt() + systemInsets.top
                    frame.setPadding(frame.paddingLeft, top, frame.paddingRight, frame.paddingBottom)
                }
                val layoutParams = if (binding != null) binding.button.layoutParams else null
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.bottomMargin =
                        (40 * fragment.resources.displayMetrics.density).toInt() + systemInsets.bottom
                }
                if (binding != null) {
                    binding.button.requestLayout()
                }
                // Returning CONSUMED stops these insets being passed on to child views, which
                // would apply them a second time.
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val systemInsets = insets.getInsets(519)
                val fragment = this.target as BatteryOptimizationFragment
                val binding = fragment.binding
                if (binding != null) {
                    val content = binding.content
                    val top = (16 * fragment.resources.displayMetrics.density).toInt() + systemInsets.top
                    content.setPadding(content.paddingLeft, top, content.paddingRight, content.paddingBottom)
                }
                val layoutParams = if (binding != null) binding.button.layoutParams else null
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.bottomMargin =
                        (40 * fragment.resources.displayMetrics.density).toInt() + systemInsets.bottom
                }
                if (binding != null) {
                    binding.button.requestLayout()
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Posts the gzip-compressed request body and maps the HTTP status to a response;
     * connection failures give 500 and encoding or write failures give 400.
     */
    @Throws(IOException::class)
    fun sendRequest(request: RequestBuilder): HttpResponse {
        val backend = this.target as CctBackend
        val tag = "TRuntime." + "CctTransportBackend"
        val loggable = Log.isLoggable(tag, 4)
        val url = request.url as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds. The read timeout comes from the backend, so
        // a slow response is bounded separately from a slow connect.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically. A 301, 302 or 307 is handed back with its
        // Location URL so the caller decides whether to resend there.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.extra as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Only failures while opening the connection and writing the gzip body are caught here.
        // Failures while reading the status or the response body still propagate as IOException.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(
                        request.payload as LogRequest,
                        BufferedWriter(OutputStreamWriter(stream))
                    )
                }
            }
        } catch (e: ConnectException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Only the three redirect codes skip this block. Any other non-200 status returns without
        // reading a body, with a wait time of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            // The body is gunzipped only when the server declares gzip; otherwise the raw stream
            // is parsed as JSON.
            return connection.inputStream.use { inputStream ->
                val stream =
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                stream.use {
                    // The server's nextRequestWaitMillis is passed through to the caller as the
                    // back-off before the next upload.
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    HttpResponse(responseCode, null, waitMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(location), 0L)
    }

    override fun createOpenHelper(configuration: DatabaseConfig): OpenHelper {
        val context = this.target as Context
        val callback = configuration.callback
        val string = configuration.name
        // A null or empty name is rejected because the database file needs a name in the no-backup
        // directory.
        if (string == null || string.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelper(context, string, callback, true, true)
    }

    override fun execute(): Any? {
        when (this.kind) {
            20 -> {
                val eventStore3 = (this.target as Uploader).eventStore as EventStore
                val a_3 = eventStore3.database()
                // Clearing the dropped counts and stamping the upload time share one transaction,
                // so neither is committed without the other.
                a_3.beginTransaction()
                try {
                    a_3.compileStatement("DELETE FROM log_event_dropped").execute()
                    a_3.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore3.clock.now()
                    ).execute()
                    a_3.setTransactionSuccessful()
                } finally {
                    a_3.endTransaction()
                }
                return null
            }

            21 -> {
                val eventStore2 = this.target as EventStore
                val metricsBuilder = MetricsBuilder()
                metricsBuilder.window = null
                metricsBuilder.entries = ArrayList<Any?>()
                metricsBuilder.totals = null
                metricsBuilder.label = ""
                val hashMap = HashMap<Any?, Any?>()
                val supportSQLiteDatabase = eventStore2.database()
                supportSQLiteDatabase.beginTransaction()
                // The dropped-event rows are read inside a transaction, and that transaction is
                // always ended in finally.
                val logEventDropped = try {
                    val dropped = EventStore.useCursor(
                        supportSQLiteDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        com.google.firebase.crashlytics.internal.concurrency.a_2(eventStore2, hashMap, metricsBuilder, 7)
                    ) as LogEventDropped
                    supportSQLiteDatabase.setTransactionSuccessful()
                    dropped
                } finally {
                    supportSQLiteDatabase.endTransaction()
                }
                return logEventDropped
            }

            22 -> {
                val eventCleaner = this.target as EventStore
                // The cutoff is now minus the maximum age. For example, with now at 1,000,000 and
                // maxAge at 600,000, events stamped before 400,000 are dropped.
                val f = eventCleaner.clock.now() - eventCleaner.config.maxAge
                val a = eventCleaner.database()
                a.beginTransaction()
                val executeUpdateDelete = try {
                    val selectionArgs =
                        arrayOf<String>(f.toString())
                    val query = a.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    // Old events are counted per transport and recorded as dropped before they are
                    // deleted, so the metrics account for them. The count and the delete reuse the
                    // same argument, so both see the same cutoff.
                    try {
                        while (query.moveToNext()) {
                            val i = query.getInt(0)
                            val string2 = query.getString(1)
                            eventCleaner.recordDropped(
                                i, DropReason.MESSAGE_TOO_OLD, string2
                            )
                        }
                    } finally {
                        query.close()
                    }
                    // The number of deleted rows is what this branch returns.
                    val deleted = a.delete(
                        "events", "timestamp_ms < ?", selectionArgs
                    )

                    a.setTransactionSuccessful()
                    deleted
                } finally {
                    a.endTransaction()
                }
                return executeUpdateDelete
            }

            else -> {
                val record = this.target as EventStoreRecord
                val database = (record.store as EventStore).database()
                database.beginTransaction()
                val contexts = try {
                    // Only transport contexts that still have at least one event are selected,
                    // each once.
                    val query = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    val arrayList = try {
                        val list = ArrayList<Any?>()
                        while (query.moveToNext()) {
                            val builder = LogEvent.builder()
                            builder.setBackendName(query.getString(1))
                            // The stored integer priority is mapped back to its enum form.
                            builder.extra = PriorityMapper.fromValue(query.getInt(2))
                            val string = query.getString(3)
                            // Extras are stored as Base64 text. A null column stays null rather
                            // than becoming an empty array.
                            builder.payload =
                                if (string == null) null else Base64.decode(string, 0)

                            list.add(builder.build())
                        }
                        list
                    } finally {
                        query.close()
                    }
                    database.setTransactionSuccessful()
                    arrayList
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after the transaction has ended, so the database is not held
                // while jobs are queued.
                for (context in contexts) {
                    record.scheduler.schedule(context as LogEvent, 1, false)
                }
                return null
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        when (this.kind) {
            2 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            3 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
            8 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, provider)
            9 -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, provider)
            else -> FirebaseAppCheckTokenProvider.a(target as FirebaseAppCheckTokenProvider, provider)
        }
    }
}
