package u7

/** Told the outcome of an upload: the server's reply text, or the error code. */
interface UploadCallback {
    fun onUploadResult(result: String)

    fun onUploadError(error: String)
}
