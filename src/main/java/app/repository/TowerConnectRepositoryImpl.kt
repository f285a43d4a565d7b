/*
 * Implements PushApi by forwarding each call to TowerConnectClient, except getLastPushId, which
 * reads the saved towerConnectStatus from preferences.
 */
package app.repository

import jp.alvono.recmusic.data.api.TowerConnectClient
import app.settings.AppPreferences

/**
 * Repository implementation that delegates Tower Connect requests to [TowerConnectClient].
 */
class TowerConnectRepositoryImpl(
    private val remote: TowerConnectClient,
    private val settings: AppPreferences,
) : PushApi {

    /**
     * pushOpen maps to towerConnectLogin, passing the id and token unchanged.
     */
    override suspend fun pushOpen(
        id: String,
        pushAccessToken: String,
    ) = remote.towerConnectLogin(id, pushAccessToken)

    override fun getLastPushId(): Long? {
        return settings.towerConnectStatus
    }

    /**
     * registerPush calls towerConnectLogout, and fetchPlaylistDetails calls towerConnectSetting.
     */
    override suspend fun registerPush() = remote.towerConnectLogout()

    override suspend fun fetchPlaylistDetails() = remote.towerConnectSetting()
}
