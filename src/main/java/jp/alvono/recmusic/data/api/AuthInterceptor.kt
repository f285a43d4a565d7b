/*
 * Adds an HTTP Basic Authorization header to requests whose Retrofit service method carries
 * RequireAuth. The user name and password come from BuildConfig for the environment detected from
 * refererUrl. All other requests go on unchanged.
 */
package jp.alvono.recmusic.data.api

import config.BuildConfig
import java.nio.charset.StandardCharsets
import app.net.ApiHostResolver
import okhttp3.Interceptor
import okhttp3.Response
import okio.ByteString.Companion.toByteString
import retrofit2.Invocation

class AuthInterceptor(private val refererUrl: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Retrofit tags the requests it builds with an Invocation; other requests have no tag and
        // skip authentication.
        val invocation = request.tag(Invocation::class.java)
        val requireAuth = invocation?.method()?.getAnnotation(RequireAuth::class.java)
        if (requireAuth != null) {
            val env = ApiHostResolver.detectEnvironment(refererUrl)
            val builder = request.newBuilder()

            val user = BuildConfig.getUserName(env)
            val pswd = BuildConfig.getUserPass(env)
            // Joins user and password with a colon, then Base64-encodes the ISO-8859-1 bytes; for
            // example "a:b" gives "YTpi".
            val token = "$user:$pswd".toByteArray(StandardCharsets.ISO_8859_1)
                .toByteString()
                .base64()

            // header replaces any Authorization value the request already had.
            request = builder
                .header("Authorization", "Basic $token")
                .build()
        }
        return chain.proceed(request)
    }
}
