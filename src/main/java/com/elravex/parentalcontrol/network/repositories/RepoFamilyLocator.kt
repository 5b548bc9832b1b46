package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoFamilyLocator(listener: RepositoryListener) : BaseRepo(listener) {
    fun familyLocator(token: String, pushData: String) =
        calling("RepoFamilyLocator", api.familyLocator(bearer(token), json(pushData))).apiCallingForEmptyResponse()
}
