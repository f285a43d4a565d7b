/*
 * Passes gift list and gift detail requests straight to the gift client and returns its results
 * unchanged.
 */
package app.repository

import jp.alvono.recmusic.data.api.GiftClient

class GiftRepositoryImpl(
    private val giftClient: GiftClient,
) : GiftRepository {

    override suspend fun getGiftList() = giftClient.getGiftList()

    override suspend fun getGiftDetail(giftId: Long) = giftClient.getGiftDetail(giftId)
}
