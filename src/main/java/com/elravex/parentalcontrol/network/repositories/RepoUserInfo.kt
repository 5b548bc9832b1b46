package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoUserInfo(listener: RepositoryListener) : BaseRepo(listener) {
    fun getUserInfo(token: String) = calling("RepoUserInfo", api.getUserInfo(bearer(token))).apiCalling()
}
