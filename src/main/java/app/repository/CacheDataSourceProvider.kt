/*
 * Declares factories for ExoPlayer data sources: file-based, Cronet and OkHttp upstreams, plus
 * cache-related factories that each take a Cache. createCacheDataSource takes an upstream
 * DataSource.Factory together with a Cache, so an upstream factory returned here can be passed
 * into it.
 */
package app.repository

import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource

interface CacheDataSourceProvider {
    fun getDatabaseProvider(): FileDataSource.Factory
    fun getCronetDataSourceFactory(): CronetDataSource.Factory
    fun createUrlDataSource(userAgent: String?): OkHttpDataSource.Factory
    fun createCacheSink(cache: Cache): EncryptedCacheDataSourceFactory
    fun getCacheKeyFactory(cache: Cache): DataSink.Factory
    fun createCacheDataSource(upstreamFactory: com.google.android.exoplayer2.upstream.DataSource.Factory,
                              cache: Cache): CacheDataSourceFactory
}
