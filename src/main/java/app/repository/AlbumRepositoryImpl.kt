/*
 * Supplies playlist-style data from albums: remote calls go through the album client, and local
 * reads and writes go through the album DAO taken from the database once at construction. Remote
 * results arrive as Result values. The paging calls unwrap a success, log it, cast its value to
 * the matching album response type and map it to cloud playlist items, while a failure is passed
 * back unchanged. Local reads are wrapped in Result.Success directly, so they never return a
 * Failure value.
 */
package app.repository

import jp.alvono.recmusic.data.api.AlbumClient
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.response.toCloudItemPlaylistList
import jp.alvono.recmusic.data.db.AppDatabase
import jp.alvono.recmusic.model.MoreContents
import app.album.AlbumDao
import app.db.entity.LocalAlbumEntity
import app.db.entity.LocalAlbumWithMusics
import app.db.entity.LocalAlbumWithTrackCountEntity
import app.result.Result
import logging.Logger

class AlbumRepositoryImpl(
    private val albumClient: AlbumClient,
    database: AppDatabase
) : PlaylistRepository {

    /**
     * Fetched once when the repository is built, and every local read and write below shares this
     * DAO.
     */
    private val albumDao: AlbumDao = database.albumDao()

    override suspend fun loadPlaylistDetail(id: Long) =
        albumClient.getAlbumDetail(id)

    override suspend fun refreshPlaylists() = albumClient.getNewReleaseAlbumList()
    override suspend fun getMorePlaylists(axisAlbumId: Long, offset: Int): Result<MoreContents.MorePlaylists> =
        when (val result = albumClient.getAlbumAddRelatedPlaylistList(axisAlbumId, offset)) {
            is Result.Success -> {
                Logger.logDebug(result.toString())
                // The cast assumes the client's success value is the related-playlist response;
                // any other type throws ClassCastException here instead of becoming a Failure.
                Result.Success((result.value as AlbumResponse.AddAlbumRelatedPlaylistListResponse).toCloudItemPlaylistList())
            }
            is Result.Failure -> result
        }

    override fun getCachedPlaylists(): Result<List<LocalAlbumWithMusics>> {
        return Result.Success(albumDao.getLocalAlbums())
    }

    override suspend fun deleteAllPlaylists() = albumClient.getRecommendAlbumList()

    /**
     * A non-null artist filters albums by that artist; a null artist falls back to every album
     * with its track count.
     */
    override fun getArtistsByQuery(artist: String?): Result<List<LocalAlbumWithTrackCountEntity>> {
        val localAlbumWithMusicCountEntity = artist?.let {
            albumDao.getLocalAlbumsByArtist(artist)
        } ?: albumDao.getLocalAlbumsWithMusicCount()
        return Result.Success(localAlbumWithMusicCountEntity)
    }

    override fun saveFavorites(localAlbums: List<LocalAlbumEntity>) {
        albumDao.insertAlbums(localAlbums)
    }

    override fun saveHistory(localAlbumEntities: ArrayList<LocalAlbumEntity>) {
        albumDao.replaceAlbums(localAlbumEntities)
    }

    override suspend fun getMoreUserPlaylists(axisAlbumId: Long, offset: Int): Result<MoreContents.MoreUserPlaylists> =
        when (val result = albumClient.getAlbumAddRelatedUserPlaylistList(axisAlbumId, offset)) {
            is Result.Success -> {
                Logger.logDebug(result.toString())
                // This is the same unwrap as getMorePlaylists but casts to the user-playlist
                // response type, so a success of any other type throws here.
                Result.Success((result.value as AlbumResponse.AddAlbumRelatedUserPlaylistListResponse).toCloudItemPlaylistList())
            }
            is Result.Failure -> result
        }
}
