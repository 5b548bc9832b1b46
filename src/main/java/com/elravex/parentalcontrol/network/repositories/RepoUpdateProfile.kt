package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoUpdateProfile(listener: RepositoryListener) : BaseRepo(listener) {
    fun getUpdateProfile(token: String, pushData: String) =
        calling("RepoUpdateProfile", api.getUpdateProfile(bearer(token), json(pushData))).apiCallingForEmptyResponse()
}
