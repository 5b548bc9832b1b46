package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoChildAlert(listener: RepositoryListener) : BaseRepo(listener) {
    fun sosUpdate(token: String, pushData: String) =
        calling("RepoSOSUpdate", api.sosUpdate(bearer(token), json(pushData))).apiCallingForEmptyResponse()
}
