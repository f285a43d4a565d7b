package app.repository

import app.result.Result
import jp.alvono.recmusic.data.api.response.ShopResponse

/**
 * 店内再生(ショップ連携)のリポジトリ
 */
interface ShopRepository {
    /**
     * 店内IDを停止してショップ連携を解除する
     */
    suspend fun stopShopPlay(): Result<ShopResponse>
}
