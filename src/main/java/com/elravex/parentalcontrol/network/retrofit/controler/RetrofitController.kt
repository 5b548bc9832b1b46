/*
 * Builds one shared OkHttp client and Retrofit setup, and exposes the API interface created from
 * them. Each piece is built lazily on first use, in the order client, then builder, then API
 * service. The system property and the build version are therefore read only at that first access.
 */
package com.elravex.parentalcontrol.network.retrofit.controler

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.elravex.parentalcontrol.network.endPoint.ApiInterface
import com.elravex.parentalcontrol.network.retrofit.interceptor.RetrofitInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitController {

    private const val SERVER_ENDPOINT = "https://stg.parentguard.example/"


    /**
     * Lazy initialization is synchronized by default, so concurrent first calls still get a single
     * client; with level NONE the logging interceptor writes nothing.
     */
    private val client: OkHttpClient by lazy {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(RetrofitInterceptor("parentguard/7.0 (Android; Build:30; SDK:" + Build.VERSION.SDK_INT + ";)"))
            .build()
    }

    private val sharedRetrofitBuilder: Retrofit.Builder by lazy {
        // The system property "parentalcontrol.server" points runs and tests at another backend.
        Retrofit.Builder().baseUrl(System.getProperty("parentalcontrol.server", SERVER_ENDPOINT)).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // Replies reach the listeners on the main thread, as Retrofit's Android platform does.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    }

    val apiServiceSTGCore: ApiInterface by lazy {
        sharedRetrofitBuilder.build().create(ApiInterface::class.java)
    }

    fun getHttpClient(): OkHttpClient = client

    /**
     * Returns the same mutable builder, so changes made through it carry into any later build(),
     * including apiServiceSTGCore if that has not been created yet.
     */
    fun getRetrofitBuilder(): Retrofit.Builder = sharedRetrofitBuilder

}
