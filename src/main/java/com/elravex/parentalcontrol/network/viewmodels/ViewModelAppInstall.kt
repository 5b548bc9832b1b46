/*
 * Sends installed-app lists and app icons through the repository and relays results for the
 * "InstalledApps" key to the outer listener.
 */
package com.elravex.parentalcontrol.network.viewmodels

import android.content.Context
import android.util.Log
import com.elravex.parentalcontrol.network.repositories.RepoInstallApp
import app.log.AppLog
import app.lock.LockHelper
import java.io.File
import callbacks.RepositoryListener

class ViewModelAppInstall(context: Context?, val listener: RepositoryListener) : RepositoryListener
{
    private val repoInstallApp = RepoInstallApp(this)
    private val context: Context? = context?.applicationContext
    private val TAG = "ViewModelTransportData"

    fun putInstallApps(data:String)
    {
        repoInstallApp.putInstalledApps(LockHelper.getApiTokenNew(context),data)
    }

    // Unlike the other two calls, this one passes no API token.
    fun postInstallAppsIcon(pkg:String,file: File)
    {
        repoInstallApp.postInstalledAppsIcon(pkg,file)
    }

    fun uploadInstallApps( data:String)
    {
        repoInstallApp.uploadInstalledApps(LockHelper.getApiTokenNew(context),data)
    }

    // Only "InstalledApps" is forwarded; failures with other keys are dropped without a log.
    override fun onFailureResponse(key:String, error: String, msg: String) {

        if (key == "InstalledApps"){
            Log.d(TAG,"onFailureResponse")
            listener.onFailureResponse(key,error,msg)
        }

    }

    // Every success is logged with its key and body before filtering, but only "InstalledApps"
    // reaches the listener.
    override fun onSuccessResponse(key: String, result: String) {
        AppLog.info(TAG,"onSuccessResponse "+key+" :  " +result)

        if (key == "InstalledApps") {
            Log.d(TAG,"onSuccessResponse")
            listener.onSuccessResponse(key,result)
        }
    }
}
