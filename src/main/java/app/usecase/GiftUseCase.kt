/*
 * Turns the gift repository's responses into model objects and passes any repository Failure
 * through unchanged. The detail path also turns an exception thrown during conversion into a
 * Failure. The list path drops entries that cannot be converted.
 */
package app.usecase

import app.repository.GiftRepository
import app.repository.UploadClient
import app.result.Result
import jp.alvono.recmusic.data.api.response.toGiftDetail
import jp.alvono.recmusic.data.api.response.toItemGift
import jp.alvono.recmusic.model.GiftDetail
import jp.alvono.recmusic.model.ItemGift

/**
 * ギフト一覧/詳細UseCase
 *
 */
class GiftUseCase(
    private val repository: GiftRepository,
    val userRepository: UploadClient,
) {
    suspend fun invokeGiftDetail(giftId: Long): Result<GiftDetail> {
        return when (val result = repository.getGiftDetail(giftId)) {
            is Result.Failure -> result
            is Result.Success -> try {
                Result.Success(result.value.toGiftDetail())
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
    }

    suspend fun invokeGiftList(): Result<List<ItemGift>> {
        return when (val result = repository.getGiftList()) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(
                result.value.giftList.mapNotNull {
                    // mapNotNull skips any entry for which toItemGift returns null. An empty list,
                    // or one where every entry is null, still gives Success with an empty list.
                    it.toItemGift()
                }
            )
        }
    }
}
