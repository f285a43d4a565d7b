package app.usecase

import jp.alvono.recmusic.model.PlayHistory
import jp.alvono.recmusic.model.toRoomEntity

class InsertPollingAndPushBlock(
    private val useCase: PlayHistoryUseCase,
    private val polling: PlayHistory.Polling,
) {

    /**
     * Inserts the polling row first, so the scheduled push runs after it is stored.
     */
    suspend fun invoke() {
        useCase.playHistoryRepository.insertPlayHistory(polling.toRoomEntity())
        useCase.schedulePollingPush()
    }
}
