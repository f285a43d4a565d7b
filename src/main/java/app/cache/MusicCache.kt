package app.cache

import android.content.Context
import coil.imageLoader
import coil.memory.MemoryCache

/**
 * ジャケット画像などのメモリキャッシュ: アプリの画像ローダー(Coil)のもの. ログアウト時に消す.
 */
class MusicCache(private val context: Context) {

    /** The memory cache of the app's image loader; a loader built without one gives an empty cache. */
    val cache: MemoryCache
        get() = context.imageLoader.memoryCache ?: MemoryCache.Builder(context).maxSizeBytes(0).build()
}
