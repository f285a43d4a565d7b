/*
 * Turns repository results into album models for three screens: one album's detail, a new-release
 * list and a recommended list. Each method awaits a repository call. On Success it converts the
 * payload with the response mappers, and a Failure is returned as it came. Only the detail method
 * also reads from musicRepository.
 */
package app.usecase

import app.repository.PlaylistRepository
import app.repository.MusicRepository
import jp.alvono.recmusic.data.api.response.toAlbumMusicList
import jp.alvono.recmusic.data.api.response.toOrderAlbum
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import logging.Logger
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success

/**
 * The class keeps no state beyond its two repositories, and albumRepository is public.
 */
class AlbumUseCase(
    private val musicRepository: MusicRepository,
    val albumRepository: PlaylistRepository,
) {

    // アルバム詳細
    suspend fun invokeAlbumDetail(albumId: Long): Result<AlbumDetail.Cloud> {
        // Both loads run in turn before the album result is checked, so the artists are fetched
        // even when the album load fails.
        val albumResponse = albumRepository.loadPlaylistDetail(albumId)
        val artistResponse = musicRepository.getArtists()
        return when (albumResponse) {
            is Failure -> albumResponse
            is Success -> {
                // The artist response is passed to the mapper as returned; it is not checked here.
                val value = albumResponse.value.toAlbumMusicList(artistResponse)
                Success(value)
            }

        }
    }

    // 新譜リリース
    suspend fun invokeNewReleaseAlbumList(): Result<List<ItemAlbum>> {

        // On Success, each albumList entry is mapped with toOrderAlbum in order after the whole
        // result is logged.
        return when (val listResult = albumRepository.refreshPlaylists()) {
            is Success -> {
                Logger.log(listResult.toString())
                val list = listResult.value.albumList.map {
                    it.toOrderAlbum()
                }
                Success(list)
            }
            is Failure -> listResult
        }

    }

    // おすすめアルバム
    suspend fun invokeRecommendAlbumList(): Result<List<ItemAlbum>> {
        // This has the same shape as the new-release method, but the list comes from
        // deleteAllPlaylists(), and its albumList is mapped entry by entry.
        return when (val recommend = albumRepository.deleteAllPlaylists()) {
            is Failure -> recommend
            is Success -> {
                Logger.log(recommend.toString())
                val albumList = recommend.value.albumList.map {
                    it.toOrderAlbum()
                }
                Success(albumList)
            }

        }

    }

}
