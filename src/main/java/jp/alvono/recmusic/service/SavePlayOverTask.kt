/*
 * Writes a play-over history update through the repository on the IO dispatcher, suspending until
 * the write returns.
 */
package jp.alvono.recmusic.service

import jp.alvono.recmusic.model.PlayHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePlayOverTask(
    private val service: PlayerService,
    private val playOver: PlayHistory.PlayOver
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            service.playHistoryUseCase.playHistoryRepository.updatePlayOver(playOver)
        }
    }
}
