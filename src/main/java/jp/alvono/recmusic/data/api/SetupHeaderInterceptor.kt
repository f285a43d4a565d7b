/*
 * Adds headers to every outgoing OkHttp request, using the source that the resolver returns for
 * this interceptor's fixed session state.
 */
package jp.alvono.recmusic.data.api

import app.repository.MediaSourceResolver
import app.webclient.SessionState
import okhttp3.Interceptor
import okhttp3.Response

internal class SetupHeaderInterceptor(
    private val requestHeaderRepository: MediaSourceResolver,
    private val requestType: SessionState,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val headerBuilder = original.newBuilder()

        requestHeaderRepository.resolveSource(requestType).buildHeaders().forEach {
            // addHeader keeps any existing header with the same name instead of replacing it.
            headerBuilder.addHeader(it.first, it.second)
        }

        val request = headerBuilder.build()

        return chain.proceed(request)
    }
}
