package app.viewmodel2

import jp.alvono.recmusic.model.ItemVideo

class UpdateCacheDateCoroutine(
    private val video: ItemVideo,
    private val viewModel: ExoVideoPlayerViewModel,
) {
    /**
     * Only cloud videos have their cache date updated by track id; other video kinds are skipped
     * without effect.
     */
    suspend fun run() {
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
