package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoRestrictedApp(listener: RepositoryListener) : BaseRepo(listener) {
    fun getRestrictedAppList(token: String) =
        calling("getAppBlocks", api.getRestrictedAppList(bearer(token))).apiCalling()
}
