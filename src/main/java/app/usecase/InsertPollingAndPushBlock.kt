package app.usecase

import jp.alvono.recmusic.model.PlayHistory
import jp.alvono.recmusic.model.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertPollingAndPushBlock(
    private val useCase: PlayHistoryUseCase,
    private val polling: PlayHistory.Polling,
) {

    /**
     * Inserts the polling row first (on the IO dispatcher: Room refuses the main thread), so the
     * scheduled push runs after it is stored.
     */
    suspend fun invoke() {
        withContext(Dispatchers.IO) { useCase.playHistoryRepository.insertPlayHistory(polling.toRoomEntity()) }
        useCase.schedulePollingPush()
    }
}
