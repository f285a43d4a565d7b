/*
 * Wraps the TowerConnect login, logout and settings endpoints of TowerConnectService in suspend
 * calls that each run through the inherited safeApiCall and return its Result. Each method builds
 * any request body inside the apiCall lambda and lets safeApiCall produce a Success or Failure. A
 * Failure carrying an HttpResponseException gets a method-specific message added to that exception
 * before the same Result is returned.
 */
package jp.alvono.recmusic.data.api

import app.result.Result
import jp.alvono.recmusic.data.api.request.TowerConnectRequest
import jp.alvono.recmusic.data.api.response.TowerConnectResponse
import jp.alvono.recmusic.data.api.service.TowerConnectService
import app.webclient.NetworkChecker

/**
 * The NetworkChecker is not stored here; it goes straight to the AbstractFrontClient constructor.
 */
class TowerConnectClient(
    private val service: TowerConnectService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {

    /**
     * TowerConnect login call
     * 通信時にエラーの場合は返却するレスポンスの先頭に"Error"に対応した文言を追加
     * @return Result
     */
    suspend fun towerConnectLogin(loginId: String, password: String):
            Result<TowerConnectResponse.AccountAssociationResponse> {
        // The login request is built inside the lambda, so it is created only when safeApiCall
        // invokes the call.
        return safeApiCall(
            apiCall = {
                val loginRequest = TowerConnectRequest.TowerConnectLoginRequest(loginId, password)
                service.towerConnectLoginAsync(loginRequest)
            }
        ).also {
            // Both branches return the Result from safeApiCall. A Success returns early, and a
            // Failure reaches the outer return after its exception has been tagged. A failure
            // whose exception is not an HttpResponseException comes back untouched.
            when (it) {
                is Result.Success -> return it
                is Result.Failure -> if (it.exception is HttpResponseException) it.exception.addMessage(
                    "Error TowerConnect login and getting TowerConnectResponse data"
                )
            }
        }
    }

    /**
     * TowerConnect logout call
     * 通信時にエラーの場合は返却するレスポンスの先頭に"Error"に対応した文言を追加
     * @return Result
     */
    suspend fun towerConnectLogout(): Result<TowerConnectResponse.AccountAssociationResponse> {
        return safeApiCall(
            apiCall = { service.towerConnectLogoutAsync() }
        ).also {
            // Same handling as login, with the logout message added only to an
            // HttpResponseException.
            when (it) {
                is Result.Success -> return it
                is Result.Failure -> if (it.exception is HttpResponseException) it.exception.addMessage(
                    "Error TowerConnect logout and getting TowerConnectResponse data"
                )
            }
        }
    }

    /**
     * TowerConnect setting call
     * 通信時にエラーの場合は返却するレスポンスの先頭に"Error"に対応した文言を追加
     * @return Result
     */
    suspend fun towerConnectSetting(): Result<TowerConnectResponse.SettingResponse> {
        return safeApiCall(
            apiCall = { service.towerConnectSettingAsync() }
        ).also {
            when (it) {
                is Result.Success -> return it
                is Result.Failure -> if (it.exception is HttpResponseException) it.exception.addMessage(
                    "Error TowerConnect login and getting TowerConnectSetting data"
                )
            }
        }
    }
}
