package app.cache.key

import app.request.ImageRequestContext

/**
 * 从 [key] 生成一个缓存键。如果没有生成键，则返回 null。
 */
fun interface CacheKeyFactory<T : Any> {

    /**
     * Returning null means no key is produced for this input; callers must handle that case.
     */
    fun generateKey(key: T, context: ImageRequestContext): String?
}
