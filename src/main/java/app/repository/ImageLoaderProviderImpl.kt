/*
 * Builds a new image loader on each call and picks the debug loader when the configuration is
 * enabled.
 */
package app.repository

import config.Configuration as AppConfig
import android.content.Context
import debug.DebugImageLoader
import image.DefaultImageLoader
import image.ImageLoader
import image.ImageLoaderConfig

class ImageLoaderProviderImpl(
    private val context: Context,
    private val appConfig: AppConfig,
) : ImageLoaderProvider {

    override fun getImageLoader(): ImageLoader {
        return if (appConfig.isEnabled) {
            DebugImageLoader(context)
        } else {
            // Uses the application context when one is available, so the loader does not hold an
            // Activity; otherwise it uses the given context.
            val targetContext = context.applicationContext ?: context
            DefaultImageLoader(
                ImageLoaderConfig(targetContext)
            )
        }
    }
}
