/*
 * Runs one Retrofit request and reports its outcome to a RetrofitCallingListener, tagged with the
 * caller's key so that one listener can serve several requests and tell them apart. Each public
 * method launches a coroutine on the IO dispatcher under the shared job, and that coroutine only
 * enqueues the call. Retrofit's callback then completes the job and calls onSuccessResponse or
 * onFailureResponse. The methods differ in what counts as success and in how the error text is
 * built. A Retrofit Call can be enqueued only once, so each instance serves a single call of a
 * single one of these methods.
 */
package com.elravex.parentalcontrol.network.retrofit

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.elravex.parentalcontrol.app.ApplicationClass
import com.elravex.parentalcontrol.network.retrofit.interfaces.RetrofitCallingListener
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ErrorResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tagpair.ActivityScopeHelper as PreferenceStore

class RetrofitCalling(
    var retrofitCallingListener: RetrofitCallingListener,
    var key: String,
    var call: Call<JsonObject>
) {
    /**
     * Parent of every coroutine these methods launch. Each callback completes it once a response
     * or failure arrives, but nothing completes it when a maintenance-mode check returns early.
     */
    var job: CompletableJob = Job()
    /**
     * Success needs both a 2xx HTTP status and a body whose "status" field is the string
     * "successful"; anything else is reported as a failure. Example: 200 with
     * {"status":"failed","message":"Bad token"} gives onFailureResponse(key, "200", "Bad token").
     */
    fun apiCalling() {
        // The coroutine only hands the call to Retrofit's own dispatcher through enqueue and then
        // ends; it does not wait for the response.
        CoroutineScope(Dispatchers.IO + job).launch {
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    job.complete()
                    val jsonObject: JsonObject? = response.body()
                    if (response.isSuccessful) {
                        Log.d("RetrofitCallingkidshieldJR", " Code in RetrofitCalling: ${response.code()}")
                        Log.d("RetrofitCallingkidshieldJR",  " Code in RetrofitCalling: ${response.message()}")

                        Log.d("RetrofitCallingkidshieldJR", "---------status----" + jsonObject?.get("status"))
                        // An empty 2xx body leaves jsonObject null, so this check fails and the
                        // message falls back to "No message available".
                        if (jsonObject?.get("status")?.asString == "successful"){
                            Log.d("RetrofitCallingkidshieldJR", "---------next page----")
                            retrofitCallingListener.onSuccessResponse(
                                key,
                                response
                            )
                        } else {
                            // Extract the 'message' field from the JSON response
                            val message = jsonObject?.get("message")?.asString ?: "No message available"

                            retrofitCallingListener.onFailureResponse(key,
                                response.code().toString(),
                                message)
                            Log.d("RetrofitCallingkidshieldJR", "else---------fail========$message")
                        }
                    } else {
                        // Handle error body for unsuccessful response
                        val errorBody = response.errorBody()?.string()

                        // The first attempt reads the body as one ErrorResponse object. If Gson
                        // returns null for a null or empty body, the listener still hears back,
                        // with the text "null" as both code and message, because toString on a
                        // null receiver returns "null".
                        try {
                            // Parse the error body as a single object first
                            val errorResponse = Gson().fromJson(errorBody, ErrorResponse::class.java)
                            retrofitCallingListener.onFailureResponse(
                                key,
                                errorResponse?.code.toString(),
                                errorResponse?.message.toString()
                            )
                        } catch (e: JsonSyntaxException) {
                            // Initialize Gson
                            val gson = Gson()

                            // Parse the error based on its structure, an empty list if it can't be parsed
                            val errors: List<ErrorResponse> = try {
                                // Check if errorBody is a single object or an array
                                val jsonElement = gson.fromJson(errorBody, JsonElement::class.java)

                                // This branch is reached when the body is not a single object,
                                // such as a JSON array, because Gson expected an object and threw
                                // JsonSyntaxException. An array of error objects becomes a list,
                                // and its first element is reported below.
                                when {
                                    jsonElement.isJsonArray -> {
                                        // Explicitly specify the type
                                        val jsonArray = gson.fromJson(jsonElement, Array<ErrorResponse>::class.java)
                                        jsonArray.toList() // Converts the array to a Kotlin List
                                    }
                                    jsonElement.isJsonObject -> {
                                        // Explicitly specify the type
                                        listOf(gson.fromJson(jsonElement, ErrorResponse::class.java))
                                    }
                                    else -> throw IllegalStateException("Unexpected JSON format")
                                }
                            } catch (e: Exception) {
                                // Any parse failure here, including a primitive or plain-text
                                // body, becomes an empty list instead of propagating.
                                println("Error parsing JSON: ${e.message}")
                                emptyList()
                            }

                            // Handle the first error if needed
                            try {
                                // Only the first error is reported. When the list is empty (a
                                // plain-text or primitive body), the catch reports the HTTP code
                                // and the raw body instead.
                                val firstError = errors[0]
                                retrofitCallingListener.onFailureResponse(
                                    key,
                                    firstError.code.toString(),
                                    firstError.message.toString()
                                )
                            } catch (e: Exception) {
                                // Example: HTTP 502 whose body is the plain text Bad Gateway ends
                                // up here as onFailureResponse(key, "502", "Bad Gateway").
                                if (errors.isEmpty()) retrofitCallingListener.onFailureResponse(key, response.code().toString(), errorBody.toString())
                            }
                        }

                    }

                }

                // Called for transport failures such as no connection or a timeout, and for
                // cancellation. The throwable's text fills both the code and the message
                // arguments.
                override fun onFailure(
                    call: Call<JsonObject?>,
                    t: Throwable
                ) {
                    job.complete()
                    retrofitCallingListener.onFailureResponse(
                        key,
                        t.toString(),
                        t.toString()
                    )
                    Log.d("RetrofitCallingkidshieldJR", "onFailure---------fail------$t")
                }
            })
        }

    }


    /**
     * Treats any 2xx status as success without looking at the body, so empty bodies are accepted.
     * While the stored "MaintenanceMode" flag is true, it returns without enqueuing, so the
     * listener gets no callback and job stays active.
     */
    fun apiCallingForEmptyResponse() {
        val preferences = PreferenceStore.getInstance(ApplicationClass.getInstance())
        if (preferences.getBoolean("MaintenanceMode"))
            return
        CoroutineScope(Dispatchers.IO + job).launch {
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>?,
                    response: Response<JsonObject?>?
                ) {
                    job.complete()
                    val jsonObject: JsonObject? = response!!.body()
                    Log.d("RetrofitCallingkidshieldJR", " Code in RetrofitCalling: ${response.code()}")
                    if (response.isSuccessful) {
                        retrofitCallingListener.onSuccessResponse(key, response)
                    }else{
                        // On a non-2xx status, the HTTP code as text is passed as both code and
                        // message, so 404 gives ("404", "404"); the error body is never read.
                        retrofitCallingListener.onFailureResponse(key, response.code().toString(),response.code().toString())
                    }

                }

                // In this signature throwable is nullable, and toString on null yields "null", so
                // the listener always receives some text.
                override fun onFailure(
                    call: Call<JsonObject?>?,
                    throwable: Throwable?
                ) {
                    job.complete()
                    retrofitCallingListener.onFailureResponse(
                        key,
                        throwable.toString(),
                        throwable.toString()
                    )
                }
            })
        }

        }

        /**
         * Same flow as apiCallingForEmptyResponse, including the maintenance-mode early return and
         * the code-only failure text; only the log tag differs.
         */
        fun apiCallingForNoContentResponse() {
            val preferences = PreferenceStore.getInstance(ApplicationClass.getInstance())
            if (preferences.getBoolean("MaintenanceMode"))
            return
            CoroutineScope(Dispatchers.IO + job).launch {
                call.enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>?,
                        response: Response<JsonObject?>?
                    ) {
                        job.complete()
                        val jsonObject: JsonObject? = response!!.body()
                        Log.d("CallLogFeaturesPresenter", " Code in RetrofitCalling: ${response.code()}")
                        if (response.isSuccessful) {
                            retrofitCallingListener.onSuccessResponse(key, response)
                        }else {
                            retrofitCallingListener.onFailureResponse(
                                key,
                                response.code().toString(),
                                response.code().toString()
                            )
                        }

                    }

                    override fun onFailure(
                        call: Call<JsonObject?>?,
                        throwable: Throwable?
                    ) {
                        job.complete()
                        retrofitCallingListener.onFailureResponse(
                            key,
                            throwable.toString(),
                            throwable.toString()
                        )
                    }
                })
            }
        }

        /**
         * On failure, logs the request and the raw error body and passes the server's "message"
         * (or the raw body, the HTTP message or the code) to the listener.
         */
        fun apiCallingForNoContentInstallAppErrorResponse() {
            // Checked before anything is launched. While maintenance mode is on, no request is
            // sent and no callback follows.
            val preferences = PreferenceStore.getInstance(ApplicationClass.getInstance())
            if (preferences.getBoolean("MaintenanceMode"))
            return
            CoroutineScope(Dispatchers.IO + job).launch {
                call.enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>?,
                        response: Response<JsonObject?>?
                    ) {
                        job.complete()
                        val jsonObject: JsonObject? = response!!.body()
                        Log.d("CallLogFeaturesPresenter", " Code in RetrofitCalling: ${response.code()}")
                        if (response.isSuccessful) {
                            retrofitCallingListener.onSuccessResponse(key, response)
                        } else {
                            val code = response.code()
                            // call is the nullable callback parameter, so url may be null in the
                            // log line.
                            val url = call?.request()?.url?.toString()
                            // orEmpty turns a missing error body into an empty string, which makes
                            // the JSONObject parse below throw, so the catch branch chooses the
                            // text.
                            val rawBody = response.errorBody()?.string().orEmpty()
                            Log.e(
                                "InstallAppApiDebug",
                                "Install app upload failed url=$url code=$code message=${response.message()} rawBody=$rawBody"
                            )
                            val errorMessage = try {
                                val json = JSONObject(rawBody)
                                // optString returns the whole raw body when the object has no
                                // "message" key. Example: 422 with {"error":"bad"} reports that
                                // full JSON text as the message.
                                json.optString("message", rawBody)
                            } catch (e: Exception) {
                                // Reached when the body is not a JSON object, for example blank,
                                // plain text or an array. Example: 500 with an empty body and an
                                // empty reason phrase reports "500". With a non-blank text body,
                                // that text is passed on as it is.
                                if (rawBody.isNullOrBlank()) response.message().ifBlank { code.toString() } else rawBody
                            }
                            retrofitCallingListener.onFailureResponse(key, code.toString(), errorMessage!!)
                        }
                    }

                    override fun onFailure(
                        call: Call<JsonObject?>?,
                        throwable: Throwable?
                    ) {
                        // Logs before completing the job; as in the other failure handlers, the
                        // throwable's text is passed as both code and message.
                        Log.d("CallLogFeaturesPresenter", " Code in RetrofitCalling: onFailure")
                        job.complete()
                        retrofitCallingListener.onFailureResponse(
                            key,
                            throwable.toString(),
                            throwable.toString()
                        )
                    }
                })
            }
        }
    }
