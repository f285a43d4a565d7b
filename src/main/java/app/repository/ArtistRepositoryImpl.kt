/*
 * Serves artist screens by calling the artist client and mapping each Success payload to a model,
 * while a Failure is returned unchanged. The detail, extra-music and video lookups also load
 * downloaded entries from local DAOs on the IO dispatcher and pass them to the mapping functions.
 * Each call stands alone; the only shared state is the DAOs taken from the database at
 * construction.
 */
package app.repository

import app.db.entity.LocalArtistEntity
import logging.Logger
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import jp.alvono.recmusic.data.api.ArtistClient
import jp.alvono.recmusic.data.api.response.ArtistResponse
import jp.alvono.recmusic.data.api.response.toAddItemMusicList
import jp.alvono.recmusic.data.api.response.toArtistDetail
import jp.alvono.recmusic.data.api.response.toCloudItemAlbumList
import jp.alvono.recmusic.data.api.response.toCloudItemPlaylistList
import jp.alvono.recmusic.data.api.response.toCloudItemVideoList
import jp.alvono.recmusic.data.db.AppDatabase
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.MoreContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistRepositoryImpl(
    private val artistClient: ArtistClient,
    db: AppDatabase
) : ContentsRemoteSource {

    /**
     * Only saveHistory uses this DAO.
     */
    private val artistDao = db.cloudArtistDao()
    /**
     * Supplies downloaded music for getArtistDetail and getMoreMusics.
     */
    private val albumDao = db.musicDao()
    /**
     * Supplies downloaded videos for getArtistDetail and getVideos.
     */
    private val playlistDao = db.videoDao()

    override suspend fun getArtistDetail(artistId: Long): Result<ArtistDetail> {
        // The network call finishes first, then the two DAO reads below run one after the other,
        // and they run even when the response is a Failure.
        val response = artistClient.getArtistDetail(artistId)
        val downloadedMusics = withContext(Dispatchers.IO) { albumDao.getDownloaded() }
        val downloadedVideos = withContext(Dispatchers.IO) { playlistDao.getDownloaded() }
        return when (response) {
            is Success -> {
                // The whole Result is logged through toString before mapping.
                Logger.log(response.toString())
                // The cast assumes the client returned ArtistDetailResponse; any other payload
                // type throws ClassCastException instead of producing a Failure.
                Success(
                    (response.data as ArtistResponse.ArtistDetailResponse)
                        .toArtistDetail(downloadedMusics, downloadedVideos)
                )
            }
            is Failure -> {
                // A Failure is passed through without logging, so the caller receives the client's
                // error as is.
                response
            }
        }
    }

    /**
     * Unlike the reads, this write is not wrapped in withContext, so it runs on whatever thread
     * calls it.
     */
    override fun saveHistory(artists: ArrayList<LocalArtistEntity>) {
        artistDao.replaceArtists(artists)
    }

    override suspend fun getMoreAlbums(
        artistId: Long,
        addItemSize: Int
    ): Result<MoreContents.MoreAlbums> {
        // addItemSize is forwarded to the client unchanged; this method adds no bounds check on
        // it.
        val response = artistClient.getArtistAddAlbumList(artistId, addItemSize)
        return when (response) {
            is Success -> {
                Logger.log(response.toString())
                Success(
                    (response.data as ArtistResponse.AddArtistAlbumListResponse).toCloudItemAlbumList()
                )
            }
            is Failure -> {
                response
            }
        }
    }

    override suspend fun getMoreUserPlaylists(
        artistId: Long,
        addItemSize: Int
    ): Result<MoreContents.MoreUserPlaylists> {
        // Shares toCloudItemPlaylistList with getMorePlaylists but casts to the
        // related-user-playlist response type.
        val response = artistClient.getArtistAddRelatedUserPlaylistList(artistId, addItemSize)
        return when (response) {
            is Success -> {
                Logger.log(response.toString())
                Success(
                    (response.data as ArtistResponse.AddArtistRelatedUserPlaylistListResponse)
                        .toCloudItemPlaylistList()
                )
            }
            is Failure -> {
                response
            }
        }
    }

    override suspend fun getMorePlaylists(
        artistId: Long,
        addItemSize: Int
    ): Result<MoreContents.MorePlaylists> {
        val response = artistClient.getArtistAddRelatedPlaylistList(artistId, addItemSize)
        return when (response) {
            is Success -> {
                Logger.log(response.toString())
                Success(
                    (response.data as ArtistResponse.AddArtistRelatedPlaylistListResponse)
                        .toCloudItemPlaylistList()
                )
            }
            is Failure -> {
                response
            }
        }
    }

    override suspend fun getMoreMusics(
        artistId: Long,
        addItemSize: Int
    ): Result<MoreContents.MoreMusics> {
        val response = artistClient.getArtistAddMusicList(artistId, addItemSize)
        // Only downloaded music is read here; the mapping gets no video list.
        val downloadedMusics = withContext(Dispatchers.IO) { albumDao.getDownloaded() }
        return when (response) {
            is Success -> {
                Logger.log(response.toString())
                Success(
                    (response.data as ArtistResponse.AddArtistMusicListResponse)
                        .toAddItemMusicList(downloadedMusics)
                )
            }
            is Failure -> {
                response
            }
        }
    }

    override suspend fun getVideos(artistId: Long): Result<List<ItemVideo.Cloud>> {
        val response = artistClient.getArtistVideoList(artistId)
        // Only downloaded videos are read, and the client call takes no addItemSize.
        val downloadedVideos = withContext(Dispatchers.IO) { playlistDao.getDownloaded() }
        return when (response) {
            is Success -> {
                Logger.log(response.toString())
                Success(
                    (response.data as ArtistResponse.ArtistVideoListResponse)
                        .toCloudItemVideoList(downloadedVideos)
                )
            }
            is Failure -> {
                response
            }
        }
    }
}
