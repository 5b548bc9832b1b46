package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoAppUsage(listener: RepositoryListener) : BaseRepo(listener) {
    fun uploadAppUsage(token: String, data: String) =
        calling("RepoAppUsage", api.uploadAppUsage(bearer(token), json(data))).apiCallingForEmptyResponse()
}
