package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoILoginFrag(listener: RepositoryListener) : BaseRepo(listener) {
    /** Sign-in with the family code; no token yet. */
    fun childSignin(params: String) = calling("LoginChild", api.childSignin(json(params))).apiCalling()
}
