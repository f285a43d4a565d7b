package jp.alvono.recmusic.service

import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import app.result.Result

class LoadChildrenTask(
    private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
    private val service: PlayerService,
    private val parentId: String
) {
    suspend fun run() {
        // A RuntimeException from browse is logged and a null result is sent for that parentId,
        // as onLoadChildren does when polling fails.
        try {
            result.sendResult(service.androidAutoUseCase.browse(parentId))
        } catch (e: RuntimeException) {
            Log.e("PlayerService", "Failed to load children for $parentId", e)
            result.sendResult(null)
        }
    }
}
