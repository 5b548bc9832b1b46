package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoDeviceInfo(listener: RepositoryListener) : BaseRepo(listener) {
    fun getDeviceInfo(token: String) = calling("RepoDeviceInfo", api.getDeviceInfo(bearer(token))).apiCalling()
}
