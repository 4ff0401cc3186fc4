/*
 * An OkHttp interceptor that puts one HTTP Basic Authorization header, built once from the
 * constructor's username and password, on every request it forwards.
 */
package com.prilerio.eval.util

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(username: String, password: String ) : Interceptor{
    private var credentials: String = Credentials.basic(username,password)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        val authenticationRequest = request.newBuilder().header("Authorization",credentials).build()
        return chain.proceed(authenticationRequest)
    }
}
