package app.usecase

import jp.alvono.recmusic.model.PlayHistory
import jp.alvono.recmusic.model.toRoomEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertPollingShopAndPushBlock(
    private val useCase: PlayHistoryUseCase,
    private val shop: PlayHistory.PollingShop
) {

    /**
     * Stores the shop row before scheduling the push (on the IO dispatcher: Room refuses the main thread), so it
     * runs after the insert.
     */
    suspend fun invoke() {
        withContext(Dispatchers.IO) { useCase.playHistoryRepository.insertPlayHistory(shop.toRoomEntity()) }
        useCase.schedulePollingPush()
    }
}
