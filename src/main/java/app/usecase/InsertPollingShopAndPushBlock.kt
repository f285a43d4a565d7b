package app.usecase

import jp.alvono.recmusic.model.PlayHistory
import jp.alvono.recmusic.model.toRoomEntity

class InsertPollingShopAndPushBlock(
    private val useCase: PlayHistoryUseCase,
    private val shop: PlayHistory.PollingShop
) {

    /**
     * Stores the shop row before scheduling the push, so it runs after the insert.
     */
    suspend fun invoke() {
        useCase.playHistoryRepository.insertPlayHistory(shop.toRoomEntity())
        useCase.schedulePollingPush()
    }
}
