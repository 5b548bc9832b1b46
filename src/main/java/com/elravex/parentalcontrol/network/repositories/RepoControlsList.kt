package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoControlsList(listener: RepositoryListener) : BaseRepo(listener) {
    fun getControlsList(token: String) =
        calling("RepoControlsList", api.getControlsList(bearer(token))).apiCalling()
}
