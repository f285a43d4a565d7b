package app.repository;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Same as CacheDataSourceFactory, except that cache reads go through an AES cipher layer over the
 * file source.
 */
public final class EncryptedCacheDataSourceFactory implements DataSource.Factory {

    /** The AES key of the encrypted cache, for its writer and its reader. */
    public static final String CACHE_KEY = "o2QKvIgzBUU2aMJtkevoSKPRF13vAjqf";

    public final DataSource.Factory upstreamFactory;
    public final Cache cache;

    public EncryptedCacheDataSourceFactory(final DataSource.Factory upstreamFactory, final Cache cache) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public final DataSource createDataSource() {

        // The cache sink's key (PlayerModule.getCacheKeyFactory), so the cache reads back what it wrote.
        final byte[] key = Util.getUtf8Bytes(CACHE_KEY);
        final AesCipherDataSource dataSource = new AesCipherDataSource(key, new FileDataSource());

        // Only the cache read path is wrapped in AES; the upstream source is passed through
        // unchanged, and no sink is given, so this source never writes the encrypted cache.
        return new CacheDataSource(
                cache, upstreamFactory.createDataSource(), dataSource, null, 0, null
        );
    }
}
