/*
 * These functions map playlist replies onto the app's model and row types. Detail and search
 * replies pair each track with the downloaded record that has the same trackId, or with null when
 * none matches, before the Music converters build the items. Playlist lists go through the
 * MyPlaylist converters entry by entry. A missing id falls back to -1, missing text to an empty
 * string, and a missing flag to false.
 */
@file:JvmName("MyPlaylistResponseKt")

package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.PlaylistEntity2
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail

fun MyPlaylistResponse.IMyPlaylistDetailResponse.toMyPlaylistDetail(
    downloadedCloudMusicList: List<DownloadedMusicEntity>
): MyPlaylistDetail.Default {
    return MyPlaylistDetail.Default(
        myPlaylistId = myPlaylistId ?: -1,
        playlistName = playlistName ?: "",
        description = description ?: "",
        imageUrl = imageUrl ?: "",
        musics = musicList.map { mixed ->
            val downloaded = downloadedCloudMusicList.find { music ->
                music.trackId.equals(mixed.trackId)
            }
            Music.Mixed.convertResponseMusicToItemMusic(mixed, downloaded)
        },
        profile = profile?.let {
            jp.alvono.recmusic.model.Profile(
                id = it.profileId ?: -1,
                name = it.profileName ?: "",
                imageUrl = it.imageUrl ?: ""
            )
        } ?: jp.alvono.recmusic.model.Profile.EMPTY,
        isPublished = isPublished ?: false,
        availableFlag = availableFlag ?: false
    )
}

fun MyPlaylistResponse.MyPlaylistMusicSearchResponse.toCloudMusic(
    downloadedCloudMusicList: List<DownloadedMusicEntity>
): List<ItemMusic.Cloud> {
    return musicList.map { music ->
        val downloaded = downloadedCloudMusicList.find { it.trackId == music.trackId }
        Music.Cloud.convertResponseMusicToItemMusic(music, downloaded)
    }
}

fun MyPlaylistResponse.MyPlaylistListResponse.toMyPlaylistList(): List<ItemMyPlaylist.Library> {
    return myPlaylistList.map { entity ->
        MyPlaylist.convertResponseMyPlaylistToItemPlaylist(entity)
    }
}

fun MyPlaylistResponse.MyPlaylistListResponse.toRoomEntityList(): List<PlaylistEntity2> {
    return myPlaylistList.map {
        MyPlaylist.convertResponseMyPlaylistToRoomMyPlaylistEntity(it)
    }
}
