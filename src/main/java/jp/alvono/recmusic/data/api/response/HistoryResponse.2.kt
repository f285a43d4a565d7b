package jp.alvono.recmusic.data.api.response

import com.google.gson.annotations.SerializedName
import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.Profile

/**
 * Filled by Gson, which bypasses constructors: a lateinit section absent from the JSON stays unset
 * and throws UninitializedPropertyAccessException when read.
 */
internal class HistoryResponse {
    @SerializedName("music")
    lateinit var musicResponse: HistoryMusicResponse

    @SerializedName("album")
    lateinit var albumResponse: HistoryAlbumResponse

    @SerializedName("playlist")
    lateinit var playlistResponse: HistoryPlaylistResponse

    @SerializedName("video")
    lateinit var videoResponse: HistoryVideoResponse

    internal class HistoryMusicResponse {
        @SerializedName("track_list")
        lateinit var musicList: Array<Music.Mixed>
    }

    internal class HistoryAlbumResponse {
        @SerializedName("content_list")
        lateinit var albumList: Array<ResponseDataAlbum.Common>
    }

    internal class HistoryPlaylistResponse {
        @SerializedName("content_list")
        lateinit var playlistList: Array<ResponseDataPlaylist.History>
    }

    internal class HistoryVideoResponse {
        @SerializedName("track_list")
        lateinit var trackList: Array<ResponseDataVideo.Common>
    }
}

/**
 * Output keeps the server's track order, one item per track, duplicates included.
 */
internal fun HistoryResponse.HistoryMusicResponse.toHistoryMusicList(
    downloadedCloudMusicList: List<DownloadedMusicEntity>
): List<ItemMusic> {
    val historyMusicList = mutableListOf<ItemMusic>()
    this.musicList.forEach { track ->
        val downItem = downloadedCloudMusicList.find { it.trackId == track.trackId }
        historyMusicList.add(
            Music.Mixed.convertResponseMusicToItemMusic(track, downItem)
        )
    }
    return historyMusicList
}

internal fun HistoryResponse.HistoryAlbumResponse.toHistoryAlbumList(): List<ItemAlbum.Cloud> {
    val historyAlbumList = mutableListOf<ItemAlbum.Cloud>()
    // Missing numeric fields become -1 and missing text becomes an empty string, so callers must
    // treat -1 as unknown rather than a real id or count.
    this.albumList.forEach { album ->
        historyAlbumList.add(
            ItemAlbum.Cloud(
                album.albumId ?: -1L,
                album.albumTitle ?: "",
                album.artistId ?: -1L,
                album.artistName ?: "",
                album.imageUrl ?: "",
                album.trackCount ?: -1,
                album.salesDate ?: "",
                isFavorite = album.isFavorite ?: false
            )
        )
    }
    return historyAlbumList
}

internal fun HistoryResponse.HistoryPlaylistResponse.toHistoryPlaylistList(): List<ItemPlaylist> {
    val historyPlaylistList = mutableListOf<ItemPlaylist>()
    this.playlistList.forEach { playlist ->
        historyPlaylistList.add(
            when {
                // The four-image branch is checked first, so an entry carrying both four images
                // and a user playlist id becomes a Recommend, not a User; its cover image is the
                // first of the four.
                playlist.fourImagesUrl != null -> ItemPlaylist.Recommend(
                    playlist.playlistId ?: -1L,
                    playlist.playlistName ?: "",
                    playlist.fourImagesUrl.imageUrl1 ?: "",
                    listOf(
                        playlist.fourImagesUrl.imageUrl1 ?: "",
                        playlist.fourImagesUrl.imageUrl2 ?: "",
                        playlist.fourImagesUrl.imageUrl3 ?: "",
                        playlist.fourImagesUrl.imageUrl4 ?: ""
                    ),
                    playlist.description ?: "",
                    playlist.isFavorite ?: false
                )
                // userPlaylistId is known non-null here from the when condition; a missing
                // playlist type falls back to OTHER_USER and a missing availability flag counts as
                // available.
                playlist.userPlaylistId != null -> ItemPlaylist.User(
                    playlist.userPlaylistId!!,
                    playlist.playlistName ?: "",
                    playlist.imageUrl ?: "",
                    playlist.description ?: "",
                    playlist.isFavorite ?: false,
                    playlist.playlistType
                        ?: ItemPlaylist.UserPlaylistType.OTHER_USER.type,
                    Profile(
                        playlist.profile?.profileId ?: Profile.EMPTY.id,
                        playlist.profile?.profileName ?: Profile.EMPTY.name,
                        playlist.profile?.imageUrl ?: Profile.EMPTY.imageUrl
                    ),
                    playlist.availableFlag ?: true
                )
                else -> ItemPlaylist.Playlist(
                    playlist.playlistId ?: -1L,
                    playlist.playlistName ?: "",
                    playlist.imageUrl ?: "",
                    playlist.description ?: "",
                    isFavorite = playlist.isFavorite ?: false,
                    playlistType = playlist.playlistType ?: -1L,
                    profile = playlist.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )
            }
        )
    }
    return historyPlaylistList
}

internal fun HistoryResponse.HistoryVideoResponse.toHistoryVideoList(
    downloadedCloudVideoList: List<DownloadedVideoInfo>
): List<ItemVideo.Cloud> {
    val historyVideoList = mutableListOf<ItemVideo.Cloud>()
    this.trackList.forEach { track ->
        val downItem = downloadedCloudVideoList.firstOrNull { it.trackId == track.trackId }
        historyVideoList.add(
            track.toItemVideo(downItem)
        )
    }
    return historyVideoList
}
