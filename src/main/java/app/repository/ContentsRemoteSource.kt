/*
 * Declares remote fetches for an artist's detail and cloud videos, and for more user playlists,
 * playlists, tracks and albums from an offset, each wrapped in Result. It also declares a
 * non-suspending call that records local artists as history.
 */
package app.repository

import app.db.entity.LocalArtistEntity

import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.MoreContents
import app.result.Result

interface ContentsRemoteSource {
    fun saveHistory(artists: ArrayList<LocalArtistEntity>)
    suspend fun getArtistDetail(artistId: Long): Result<ArtistDetail>
    suspend fun getMoreUserPlaylists(artistId: Long, offset: Int): Result<MoreContents.MoreUserPlaylists>
    suspend fun getMorePlaylists(artistId: Long, offset: Int): Result<MoreContents.MorePlaylists>
    suspend fun getMoreMusics(artistId: Long, offset: Int): Result<MoreContents.MoreMusics>
    suspend fun getMoreAlbums(artistId: Long, offset: Int): Result<MoreContents.MoreAlbums>
    suspend fun getVideos(artistId: Long): Result<List<ItemVideo.Cloud>>
}
