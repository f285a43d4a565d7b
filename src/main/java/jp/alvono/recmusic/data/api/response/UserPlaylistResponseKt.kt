/*
 * Converts user playlist API responses into app models: a list response becomes ItemPlaylist.User
 * items, and the detail and play responses become PlaylistDetail.User. Each nullable response
 * field is given a fixed fallback: -1 for ids, an empty string for text, 0.0f for times and sizes,
 * and Profile.EMPTY when the profile is absent. The two detail conversions pair each track with a
 * downloaded entry by trackId before passing it to Music.Mixed, so callers must supply the current
 * downloaded list.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.model.Profile

/**
 * ユーザープレイリストレスポンスとユーザープレイリストモデルとの変換ファイル
 */

fun UserPlaylistResponse.UserPlaylistListResponse.toItemPlaylistList(): List<ItemPlaylist.User> =
    this.userPlaylistList.map { item ->
        ItemPlaylist.User(
            playlistId = item.userPlaylistId ?: -1,
            playlistName = item.playlistName ?: "",
            imageUrl = item.imageUrl ?: "",
            description = item.description ?: "",
            isFavorite = item.isFavorite ?: false,
            playlistType = item.playlistType ?: 1,
            profile = item.profile?.let { profile ->
                Profile(
                    id = profile.profileId ?: Profile.EMPTY.id,
                    name = profile.profileName ?: Profile.EMPTY.name,
                    imageUrl = profile.imageUrl ?: Profile.EMPTY.imageUrl
                )
            } ?: Profile.EMPTY
        )
    }

/**
 * A missing trackCount becomes -1 here, not the size of trackList. An absent profile becomes
 * Profile.EMPTY, but a present profile with null fields gets -1 and empty strings rather than
 * Profile.EMPTY's own values.
 */
fun UserPlaylistResponse.UserPlaylistDetailResponse.toPlaylistMusicList(downloadedCloudMusicList: List<DownloadedMusicEntity>): PlaylistDetail.User {

    return PlaylistDetail.User(
        id = this.userPlaylistId ?: -1,
        title = this.playlistName ?: "",
        description = this.description ?: "",
        imageUrl = this.imageUrl ?: "",
        trackCount = this.trackCount ?: -1,
        playTimeNormal = this.playTimeNormal ?: 0.0f,
        playTimeHigh = this.playTimeHigh ?: 0.0f,
        dataSizeNormal = this.dataSizeNormal ?: 0.0f,
        dataSizeHigh = this.dataSizeHigh ?: 0.0f,
        musics = this.trackList.map {
            // For each track, find scans downloadedCloudMusicList and passes the first entity with
            // an equal trackId, or null if there is none. For example, track 5 with downloaded ids
            // [3, 5] gets the entity with id 5. The scan repeats for every track, so cost grows
            // with tracks times downloads.
            Music.Mixed.convertResponseMusicToItemMusic(
                it,
                downloadedCloudMusicList.find { downloadedCloudMusic -> downloadedCloudMusic.trackId == it.trackId })
        },
        artists = emptyList(),
        isFavorite = this.isFavorite == true,
        playlistType = this.playlistType ?: -1,
        profile = this.profile?.let {
            Profile(
                id = it.profileId ?: -1,
                name = it.profileName ?: "",
                imageUrl = it.imageUrl ?: ""
            )
        } ?: Profile.EMPTY
    )
}

/**
 * Built like the detail conversion, except trackCount comes from trackList.size and the play-time
 * and data-size fields are always 0.0f. The declared return type is the PlaylistDetail supertype.
 */
fun UserPlaylistResponse.UserPlaylistPlayResponse.toPlaylistMusicList(downloadedCloudMusicList: List<DownloadedMusicEntity>): PlaylistDetail {
    return PlaylistDetail.User(
        id = this.userPlaylistId ?: -1,
        title = this.playlistName ?: "",
        description = this.description ?: "",
        imageUrl = this.imageUrl ?: "",
        trackCount = this.trackList.size,
        playTimeNormal = 0.0f,
        playTimeHigh = 0.0f,
        dataSizeNormal = 0.0f,
        dataSizeHigh = 0.0f,
        musics = this.trackList.map {
            // Uses the same lookup as the detail conversion: the first downloaded entity with a
            // matching trackId, else null.
            Music.Mixed.convertResponseMusicToItemMusic(
                it,
                downloadedCloudMusicList.find { downloadedCloudMusic -> downloadedCloudMusic.trackId == it.trackId })
        },
        artists = emptyList(),
        isFavorite = this.isFavorite == true,
        playlistType = this.playlistType ?: -1,
        profile = this.profile?.let {
            Profile(
                id = it.profileId ?: -1,
                name = it.profileName ?: "",
                imageUrl = it.imageUrl ?: ""
            )
        } ?: Profile.EMPTY
    )
}
