/*
 * Passes album, playlist and music share lookups, each keyed by a user ID and a key, to the share
 * client. The client's results are discarded.
 */
package app.repository

import jp.alvono.recmusic.data.api.ShareClient

class ShareRepositoryImpl(
    private val client: ShareClient
) : CloudItemOperations {

    override suspend fun getShareAlbum(userId: Long, key: String) {
        client.getShareAlbum(userId, key)
    }

    override suspend fun getSharePlaylist(userId: Long, key: String) {
        client.getSharePlaylist(userId, key)
    }

    override suspend fun getShareMusic(userId: Long, key: String) {
        client.getShareMusic(userId, key)
    }

}
