package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoNotifyParent(listener: RepositoryListener) : BaseRepo(listener) {
    fun notifyParent(token: String, pushData: String) =
        calling("RepoNotifyParent", api.notifyParent(bearer(token), json(pushData))).apiCallingForEmptyResponse()
}
