/*
 * Adds fixed content-type, user-agent and device-type headers to every request passing through the
 * OkHttp chain; userAgent is a var, so a change applies from the next request on.
 */
package com.elravex.parentalcontrol.network.retrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class RetrofitInterceptor(var userAgent: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder().addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", userAgent).addHeader("device-type", "1").build()
        return chain.proceed(request)
    }
}
