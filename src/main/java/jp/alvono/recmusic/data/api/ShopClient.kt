/*
 * Wraps the shop-unlink call in safeApiCall and returns its Result to the caller, adding a message
 * to HTTP failures first.
 */
package jp.alvono.recmusic.data.api

import app.result.Result
import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.ShopResponse
import jp.alvono.recmusic.data.api.service.ShopService

class ShopClient(
    private val service: ShopService,
    connectivityHelper: NetworkChecker
) : AbstractFrontClient(connectivityHelper) {

    /**
     * ショップ連携済みユーザの連携解除API
     */
    suspend fun stopPlayAsShopUser(): Result<ShopResponse> {
        val result = safeApiCall {
            service.stopPlayAsShopUserAsync()
        }
        when(result) {
            is Result.Success<ShopResponse> -> {
                return result
            }
            is Result.Failure -> {
                // HTTPエラーの場合はメッセージを付加する
                (result.exception as? HttpResponseException)?.run {
                    addMessage("Error stop shop user")
                }
                return result
            }
        }
    }
}
