/*
 * Keys a Uri by its string form, but android.resource Uris also get the current night-mode bits,
 * so light and dark resource variants are cached apart.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.request.ImageRequestContext

class UriKeyFactory : CacheKeyFactory<Uri> {

    override fun generateKey(key: Uri, context: ImageRequestContext) = when (key.scheme) {
        ContentResolver.SCHEME_ANDROID_RESOURCE -> {
            // Masking gives suffix 32 in night mode and 16 in day mode.
            val configuration = context.context.resources.configuration
            "$key-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        }
        else -> key.toString()
    }
}
