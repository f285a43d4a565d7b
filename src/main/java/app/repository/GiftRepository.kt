package app.repository

import app.result.Result
import jp.alvono.recmusic.data.api.response.GiftResponse

interface GiftRepository {
    /**
     * Failures come back as a Result, as the client gives them.
     */
    suspend fun getGiftList(): Result<GiftResponse.GiftListResponse>
    suspend fun getGiftDetail(giftId: Long): Result<GiftResponse.GiftDetailResponse>
}
