/*
 * Declares an image loader made of default options, an optional memory cache and a component
 * registry. It runs requests in two ways: enqueue returns a Disposable, and the suspending execute
 * returns the result. Builder only holds the application context, the options and the settings.
 */
package app.common

import android.content.Context
import app.cache.memory.MemoryCache
import app.image.Disposable
import app.image.ImageOptions
import app.image.ImageRequest
import app.image.ImageResult
import app.util.ImageDefaults
import app.util.ImageLoaderSettings

public interface ImageLoader {

    public val defaultConfig: ImageOptions

    public val memoryCache: MemoryCache?

    public val components: ComponentRegistry

    public fun enqueue(request: ImageRequest): Disposable

    public suspend fun execute(request: ImageRequest): ImageResult

    public class Builder(context: Context) {
        @JvmField
        public val appContext: Context = context.applicationContext

        @JvmField
        public var options: ImageOptions = ImageDefaults.DEFAULT_OPTIONS

        @JvmField
        public var settings: ImageLoaderSettings = ImageLoaderSettings()
    }
}
