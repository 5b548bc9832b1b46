package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class RepoInstallApp(listener: RepositoryListener) : BaseRepo(listener) {
    /** One recovered or uninstalled app. */
    fun putInstalledApps(token: String, data: String) =
        calling(KEY, api.putInstalledApps(bearer(token), json(data))).apiCallingForNoContentInstallAppErrorResponse()

    fun uploadInstalledApps(token: String, data: String) =
        calling(KEY, api.uploadInstalledApps(bearer(token), json(data))).apiCallingForNoContentInstallAppErrorResponse()

    /** The PNG of a new app's icon and its package name, as multipart; sent without a token. */
    fun postInstalledAppsIcon(pkg: String, file: File) {
        val icon = MultipartBody.Part.createFormData("icon", file.name, file.asRequestBody("image/png".toMediaType()))
        calling(KEY, api.postInstalledAppsIcon(icon, pkg.toRequestBody("text/plain".toMediaType())))
            .apiCallingForNoContentInstallAppErrorResponse()
    }

    private companion object {
        /** The one key ViewModelAppInstall passes on, so all three uploads use it. */
        const val KEY = "InstalledApps"
    }
}
