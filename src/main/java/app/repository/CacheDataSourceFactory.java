/*
 * Creates cache-backed ExoPlayer data sources that share one Cache. Reads come from the cache
 * through a plain FileDataSource, and data fetched from a fresh upstream source is written back
 * through a CacheDataSink.
 */
package app.repository;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {

    public final DataSource.Factory upstreamFactory;
    public final Cache cache;

    public CacheDataSourceFactory(final DataSource.Factory upstreamFactory, final Cache cache) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public final DataSource createDataSource() {

        // Flags of 0 turn on no optional cache behaviour, and the null listener leaves cache
        // events unreported.
        return new CacheDataSource(
                cache,
                upstreamFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE),
                0,
                null
        );
    }
}
