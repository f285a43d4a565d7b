/*
 * Wraps three PushApi calls for TowerConnect: reading the linked mail address, logging in and
 * logging out. Each method awaits one repository call, passes a Failure through unchanged and
 * turns a Success into a String or Unit.
 */
package app.usecase

import app.repository.PushApi
import jp.alvono.recmusic.data.api.response.TowerConnectResponse
import app.result.Result

class TowerConnectUseCase(
    val repository: PushApi,
) {
    // TowerConnect 紐づけメールアドレス取得
    suspend fun invokeAssociatedMailAddress(): Result<String> {
        val result = repository.fetchPlaylistDetails()

        // The success value must be a TowerConnectResponse.SettingResponse, or the cast throws
        // ClassCastException; a null mailAddress comes back as an empty string.
        return when (result) {
            is Result.Success -> Result.Success(
                (result.value as TowerConnectResponse.SettingResponse).mailAddress.orEmpty()
            )

            is Result.Failure -> result
        }
    }

    // TowerConnect ログイン
    suspend fun towerConnectLogin(mailAddress: String, password: String): Result<Unit> {
        val result = repository.pushOpen(mailAddress, password)

        return when (result) {
            is Result.Success -> Result.Success(Unit)

            is Result.Failure -> result
        }
    }

    // TowerConnect ログアウト
    suspend fun towerConnectLogout(): Result<Unit> {
        val result = repository.registerPush()

        return when (result) {
            is Result.Success -> Result.Success(Unit)

            is Result.Failure -> result
        }
    }
}
