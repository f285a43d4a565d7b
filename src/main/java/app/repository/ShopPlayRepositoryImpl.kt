/*
 * Implements ShopRepository by passing the stop request straight to ShopClient and returning its
 * result.
 */
package app.repository

import jp.alvono.recmusic.data.api.ShopClient

internal class ShopPlayRepositoryImpl(
    private val shopClient: ShopClient
) : ShopRepository {

    override suspend fun stopShopPlay() = shopClient.stopPlayAsShopUser()
}
