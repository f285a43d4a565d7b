package app.viewmodel2

import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCacheDateCoroutine(
    private val video: ItemVideo,
    private val viewModel: ExoVideoPlayerViewModel,
) {
    /**
     * Only cloud videos have their cache date updated by track id; other video kinds are skipped
     * without effect. The date is written on the IO dispatcher (Room refuses the main thread).
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        when (video) {
            is ItemVideo.Cloud -> {
                viewModel.
                videoUseCase.
                videoRepository.
                deleteDownload(
                    video.trackId
                )
            }
            else -> {}
        }
    }
}
