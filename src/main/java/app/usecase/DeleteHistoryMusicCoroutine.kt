/*
 * Removes the given tracks from playback history through the history use case's repository and
 * returns its result.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemMusic

// ---- DeleteHistoryMusicCoroutine ----
class DeleteHistoryMusicCoroutine(
    private val historyUseCase: HistoryUseCase,
    private val musicList: List<ItemMusic>,
) {
    suspend fun invoke() =
        historyUseCase.historyRepository.deleteHistoryMusic(musicList)
}
