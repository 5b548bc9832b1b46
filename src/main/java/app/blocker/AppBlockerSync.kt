package app.blocker

import android.content.Context
import android.util.Log
import app.screentime.DispatchCallback
import callbacks.RepositoryListener
import com.elravex.parentalcontrol.network.viewmodels.ViewModelRestrictedApp

/**
 * Keeps the app blocker in step with the parent: start() fetches the restricted apps, which
 * DispatchCallback kind 10 stores. As a repository listener it hears how an upload about
 * [packageName] (a removed app) went.
 */
class AppBlockerSync(val context: Context, val packageName: String? = null) : RepositoryListener {
    val tag = "AppBlocker"

    fun start() {
        ViewModelRestrictedApp(context, DispatchCallback(10, this)).getRestrictedAppList()
    }

    override fun onSuccessResponse(key: String, result: String) {
        Log.d(tag, "$key sent for $packageName: $result")
    }

    override fun onFailureResponse(key: String, error: String, msg: String) {
        Log.d(tag, "$key not sent for $packageName: $error $msg")
    }
}
