package com.prilerio.eval.data.source.remote

import com.prilerio.eval.data.source.local.EvalDatabase
import com.prilerio.eval.util.AuthenticationInterceptor
import com.prilerio.eval.util.Constants
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

/**
 * Builds the Retrofit services of the online tests against [baseUrl] (ends in "/").
 * An auth client ([isAuthClient]) gets [mAuthAPIService] at once, sending the app's client
 * credentials as Basic authorization; [mEvalService] is (re)built by [initEvalClient] with the
 * bearer token of the session. With [isLogging] each request and its status go to the log.
 */
class RestClient @JvmOverloads constructor(
    private val baseUrl: String,
    private val isLogging: Boolean,
    isAuthClient: Boolean = false
) {

    /**
     * Only an auth client sets this; on any other client, reading it throws
     * UninitializedPropertyAccessException, as does reading mEvalService before initEvalClient.
     */
    lateinit var mAuthAPIService: AuthAPIService
    lateinit var mEvalService: EvalAPIService

    init {
        if (isAuthClient) {
            mAuthAPIService = retrofit(
                client(AuthenticationInterceptor(Constants.authUserName, Constants.authPassword))
            ).create(AuthAPIService::class.java)
        }
    }

    /**
     * [authorization] is the whole Authorization header value ("bearer <token>").
     */
    fun initEvalClient(authorization: String) {
        // Builds a new client and service on each call; code still holding the previous
        // mEvalService keeps sending the old header.
        mEvalService = retrofit(client(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build())
        })).create(EvalAPIService::class.java)
    }

    private fun client(auth: Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder().addInterceptor(auth)
        if (isLogging) {
            // Added after the auth interceptor; it logs method, URL and status only, never
            // headers.
            builder.addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                Timber.d("%s %s -> %d", request.method(), request.url(), response.code())
                response
            })
        }
        return builder.build()
    }

    /**
     * Retrofit throws IllegalArgumentException if baseUrl does not end in "/". Bodies go through
     * EvalDatabase.moshi, so its adapters apply.
     */
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(EvalDatabase.moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
