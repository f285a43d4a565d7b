/*
 * Gives callers the media download manager from the registered MediaConfig, and resolves Hilt
 * entry points from any context through its application.
 */
package app.callback

import android.content.Context
import app.common.EventFactory
import app.flow.collect.DownloaderUseCase
import dagger.hilt.EntryPoints
import media.util.MediaConfig
import media.util.MediaRegistry

object ConfigProvider : DownloaderUseCase {
    /**
     * The cast fails with an exception if the holder's value is not a MediaConfig.
     */
    override val service: Any
        get() = (MediaRegistry.configHolder.get() as MediaConfig).downloadManager()

    /**
     * Resolves an entry point of the given type against the application context.
     */
    @JvmStatic
    fun <T : Any> provideService(context: Context, entry: Class<T>): T? {
        return EntryPoints.get(EventFactory.findApplication(context.getApplicationContext()), entry)
    }
}
