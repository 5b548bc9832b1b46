package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoRestrictedApp(listener: RepositoryListener) : BaseRepo(listener) {
    fun getRestrictedAppList(token: String) =
        calling("getAppBlocks", api.getRestrictedAppList(bearer(token))).apiCalling()

    /** Asks the parent to unblock an app (BlockAppActivity's "send again"). */
    fun requestUnblock(token: String, pushData: String) =
        calling("RequestBlockedApps", api.requestUnblock(bearer(token), json(pushData))).apiCallingForEmptyResponse()
}
