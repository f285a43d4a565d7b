/*
 * Implements PlaylistApi by passing each call to PlaylistClient and returning its Result
 * unchanged. Only getPlaylistDetail also keeps a successful detail response in detailCache; every
 * other method is one forwarding call. Some of them forward to a client method with a different
 * name, for example getThemePlaylists calls getTowerRecordsPlaylistList.
 */
package app.repository

import jp.alvono.recmusic.data.api.PlaylistClient
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import app.result.Result

class PlaylistRepositoryImpl(
    private val client: PlaylistClient
) : PlaylistApi {

    /**
     * Written only by getPlaylistDetail and never read in this class.
     */
    private val detailCache = LinkedHashMap<Long, PlaylistResponse.PlaylistDetailResponse>()

    override suspend fun getRecommendPlaylists(): Result<PlaylistResponse.RecommendResponseImpl> = client.getRecommendPlaylistList()

    override suspend fun getPlaylistDetail(id: Long): Result<PlaylistResponse.PlaylistDetailResponse> {
        val fetchedResult = client.getPlaylistDetail(id)
        // Failures are returned without being stored, so the cache holds only successful
        // responses.
        if (fetchedResult is Result.Success) {
            detailCache[1L] = fetchedResult.value
        }
        return fetchedResult
    }

    override suspend fun getThemePlaylists(): Result<PlaylistResponse.ThemePlaylistResponseImpl> = client.getTowerRecordsPlaylistList()

    override suspend fun getThemePlaylistDetail(id: Long): Result<PlaylistResponse.ThemePlaylistResponseImpl> = client.getPlaylistListByThemeId(id)

    /**
     * The page is passed through as given, with no bounds check here.
     */
    override suspend fun getUserPlaylistDetail(playlistId: Long, page: Long): Result<UserPlaylistResponse.UserPlaylistDetailResponse> =
        client.getUserPlaylist(playlistId, page)

    override suspend fun getRecommendArtists(): Result<PlaylistResponse.RecommendArtistResponseImpl> =
        client.getRecommendArtistPlaylistList()

    override suspend fun getThemePlaylistsAlt(): Result<PlaylistResponse.ThemePlaylistResponseImpl> =
        client.getThemePlaylistList()
}
