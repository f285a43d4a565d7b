/*
 * Keys a file by its path, optionally followed by its last-modified time.
 */
package app.cache.key

import java.io.File
import app.request.ImageRequestContext

class FileKeyFactory(val includeTimestamp: Boolean) : CacheKeyFactory<File> {

    override fun generateKey(key: File, context: ImageRequestContext): String {
        // With a timestamp, changing the file also changes its key.
        return if (includeTimestamp) "${key.path}:${key.lastModified()}" else key.path
    }
}
