/*
 * Suspending supplier of playlists of one item type, as a result.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.model.ItemPlaylist

interface PlaylistSource<IP : ItemPlaylist> {
    suspend fun fetchPlaylists(): Result<List<IP>>
}
