package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoDeviceState(listener: RepositoryListener) : BaseRepo(listener) {
    fun getDeviceState(token: String, pushData: String) =
        calling("RepoDeviceState", api.getDeviceState(bearer(token), json(pushData))).apiCalling()
}
