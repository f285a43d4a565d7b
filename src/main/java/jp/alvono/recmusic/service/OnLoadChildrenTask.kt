/*
 * Loads the browse children without suspending the caller: it launches LoadChildrenTask on the IO
 * dispatcher, and that task sends the result.
 */
package jp.alvono.recmusic.service

import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result.Result

class OnLoadChildrenTask(
    private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
    private val service: PlayerService,
    private val parentId: String
) {
    /**
     * This must be assigned before run is called; otherwise run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    fun run() {
        scope.launch(Dispatchers.IO) {
            LoadChildrenTask(result, service, parentId).run()
        }
    }
}
