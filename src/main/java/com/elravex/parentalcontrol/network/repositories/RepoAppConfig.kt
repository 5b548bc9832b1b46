package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoAppConfig(listener: RepositoryListener) : BaseRepo(listener) {
    /** The app configuration is the same for every child, so no token is sent. */
    fun getAppConfig() = calling("RepoAppConfig", api.getAppConfig()).apiCalling()
}
