/*
 * Holds the login request body carrying a login ID and password.
 */
package jp.alvono.recmusic.data.api.request

class TowerConnectRequest {
    /**
     * TowerConnectログインリクエスト
     */
    data class TowerConnectLoginRequest(
        val loginId: String,
        val password: String,
    )
}
