/*
 * Declares suspending fetches of recommended, theme and user playlists, playlist details and
 * recommended artists, each returning a Result.
 */
package app.repository

import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.UserPlaylistResponse
import app.result.Result

interface PlaylistApi {
  suspend fun getRecommendPlaylists(): Result<PlaylistResponse.RecommendResponseImpl>
  suspend fun getPlaylistDetail(id: Long): Result<PlaylistResponse.PlaylistDetailResponse>
  suspend fun getThemePlaylists(): Result<PlaylistResponse.ThemePlaylistResponseImpl>
  suspend fun getThemePlaylistDetail(id: Long): Result<PlaylistResponse.ThemePlaylistResponseImpl>
  /**
   * sessionToken is a Long here, unlike the String tokens in MusicApi.
   */
  suspend fun getUserPlaylistDetail(userId: Long, sessionToken: Long): Result<UserPlaylistResponse.UserPlaylistDetailResponse>
  suspend fun getRecommendArtists(): Result<PlaylistResponse.RecommendArtistResponseImpl>
  /**
   * Returns the same ThemePlaylistResponseImpl type as getThemePlaylists.
   */
  suspend fun getThemePlaylistsAlt(): Result<PlaylistResponse.ThemePlaylistResponseImpl>
}
