/*
 * Declares playlist data access in two groups. The suspend calls return Result-wrapped album
 * responses: one loads a detail, one refreshes, one deletes all, and two fetch more playlists or
 * more user playlists from a start index for a given count. The remaining calls do not suspend;
 * they read cached and queried local album entities and save favorites and history.
 */
package app.repository

import app.db.entity.LocalAlbumEntity
import app.db.entity.LocalAlbumWithMusics
import app.db.entity.LocalAlbumWithTrackCountEntity
import app.result.Result
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.model.MoreContents

interface PlaylistRepository {

    suspend fun loadPlaylistDetail(
        trackId: Long
    ): Result<AlbumResponse.AlbumDetailResponse>

    suspend fun getMorePlaylists(startIndex: Long, count: Int): Result<MoreContents.MorePlaylists>

    suspend fun getMoreUserPlaylists(startIndex: Long, count: Int): Result<MoreContents.MoreUserPlaylists>

    suspend fun refreshPlaylists(): Result<AlbumResponse.NewReleaseAlbumListResponse>

    fun getCachedPlaylists(): Result<List<LocalAlbumWithMusics>>

    /**
     * The query is nullable, so an implementation must handle a null query as well as text.
     */
    fun getArtistsByQuery(query: String?): Result<List<LocalAlbumWithTrackCountEntity>>

    fun saveFavorites(favorites: List<LocalAlbumEntity>)

    fun saveHistory(
        history: ArrayList<LocalAlbumEntity>
    )

    suspend fun deleteAllPlaylists(): Result<AlbumResponse.RecommendAlbumListResponse>
}
