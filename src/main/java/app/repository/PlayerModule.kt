/*
 * Builds ExoPlayer data-source pieces: upstream factories for Cronet (with the device user agent)
 * and for OkHttp (with request headers), an AES-encrypting cache sink, and cache-backed source
 * factories. createCacheSink joins these by putting an OkHttp source with no session id inside
 * DefaultDataSource and handing it, with the cache, to EncryptedCacheDataSourceFactory.
 */
package app.repository

import android.content.Context
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import jp.alvono.recmusic.data.api.SetupHeaderInterceptor
import okhttp3.OkHttpClient
import org.chromium.net.CronetEngine
import app.webclient.SessionState
import java.util.concurrent.Executors

class PlayerModule(
    private val appContext: Context,
    private val requestHeaderRepository: MediaSourceResolver,
    private val deviceRepository: AppInfo2,
    private val okHttpClient: OkHttpClient,
    private val cronetEngine: CronetEngine
) : CacheDataSourceProvider {

    /**
     * Returns a factory that reads local files.
     */
    override fun getDatabaseProvider() = FileDataSource.Factory()

    /**
     * Each call creates a new single-thread executor for Cronet callbacks.
     */
    override fun getCronetDataSourceFactory() =
        CronetDataSource.Factory(
            cronetEngine,
            Executors.newSingleThreadExecutor()
        ).apply {
            setUserAgent(deviceRepository.getUserAgent())
        }

    /**
     * The sink writes into the given cache through an AES cipher layer with a 10240-byte buffer.
     */
    override fun getCacheKeyFactory(cache: Cache) = DataSink.Factory {
        // The cipher key is the UTF-8 bytes of EncryptedCacheDataSourceFactory.CACHE_KEY, so reads
        // from this cache must decrypt with that same key.
        AesCipherDataSink(
            Util.getUtf8Bytes(EncryptedCacheDataSourceFactory.CACHE_KEY),
            CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE),
            ByteArray(10240)
        )
    }

    /**
     * Each call derives a new client from the shared OkHttpClient, adding an interceptor that sets
     * headers for the given session id; null is allowed.
     */
    override fun createUrlDataSource(sessionId: String?): OkHttpDataSource.Factory = OkHttpDataSource.Factory(
        okHttpClient.newBuilder().addInterceptor(
            SetupHeaderInterceptor(
                requestHeaderRepository = requestHeaderRepository,
                requestType = SessionState.Keyed(sessionId)
            )
        ).build()
    )

    override fun createCacheSink(cache: Cache): EncryptedCacheDataSourceFactory {
        // DefaultDataSource handles local URIs itself and sends network URIs to the OkHttp
        // factory.
        val urlDataSource = DefaultDataSource.Factory(appContext, createUrlDataSource(null))
        return EncryptedCacheDataSourceFactory(
            urlDataSource,
            cache
        )
    }

    override fun createCacheDataSource(
        upstreamFactory: DataSource.Factory,
        cache: Cache
    ) = CacheDataSourceFactory(upstreamFactory, cache)

}
