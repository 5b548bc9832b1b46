package callbacks

/** Receives a repository's reply: the key of the request, then the JSON text or the error code and message. */
interface RepositoryListener {
    fun onSuccessResponse(key: String, result: String)
    fun onFailureResponse(key: String, error: String, msg: String)
}
