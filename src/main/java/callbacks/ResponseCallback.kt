package callbacks

/**
 * Receives the text outcome of a request. The view models call onResult / onError; handlers
 * implement onSuccess / onFailure, which the first pair reaches by default. The code also names
 * this interface callback.ResultCallback, u7.AlertCallback and handlers.ResultHandler.
 * A handler that does not override a method ignores that outcome.
 */
interface ResponseCallback {
    fun onResult(result: String) = onSuccess(result)

    fun onError(error: String) = onFailure(error)

    fun onSuccess(result: String) {}

    fun onFailure(result: String) {}
}
