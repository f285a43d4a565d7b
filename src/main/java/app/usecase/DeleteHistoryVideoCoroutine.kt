/*
 * Removes the given cloud videos from history through the history repository and returns its
 * Result.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemVideo
import app.result.Result

class DeleteHistoryVideoCoroutine(
    private val useCase: HistoryUseCase,
    private val videos: List<ItemVideo.Cloud>,
) {
    suspend operator fun invoke(): Result<Unit> = useCase.historyRepository.deleteHistoryVideo(videos)
}
