/*
 * Describes which list is being played: its ID, title, start index, field ID, contents type and
 * profile ID. The companion holds an EMPTY value and one factory per source kind. Every factory
 * sets fieldId to "custom_playlist", and only getAddPlayingListPlaybackInfo sets a title. Missing
 * IDs and profile IDs fall back to -1.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * 再生対象のパラメーター
 * @param id 一覧を表すID。アルバムID, マイプレイリストId, アーティストID等
 * @param title 一覧のタイトル
 * @param selectedIndex 再生対象のindex（未指定の場合は、-1）
 * @param fieldId フィールドID
 * @param contentsType コンテンツタイプ
 * @param profileId プロファイルID
 */
data class PlaybackInfo(
    val id: Long,
    val title: String,
    val selectedIndex: Int = -1,
    val fieldId: String,
    val contentsType: PlayerPlaylist.ContentsType,
    val profileId: Long,
) : Serializable {

    companion object {
        /**
         * Placeholder with -1 IDs, empty strings and OTHER contents type; selectedIndex keeps its
         * default of -1.
         */
        val EMPTY = PlaybackInfo(
            id = -1L,
            title = "",
            fieldId = "",
            contentsType = PlayerPlaylist.ContentsType.OTHER,
            profileId = -1L,
        )

        /**
         * A null title becomes an empty string, and no list ID or profile is attached.
         */
        fun getAddPlayingListPlaybackInfo(title: String?): PlaybackInfo {
            return PlaybackInfo(
                id = -1L,
                title = title ?: "",
                fieldId = "custom_playlist",
                contentsType = PlayerPlaylist.ContentsType.OTHER,
                profileId = -1L,
            )
        }

        /**
         * Takes the ID and profile from the playlist detail; ContentsType picks the contents type
         * from that detail.
         */
        fun toAddPlayingListPlaybackInfo(playlistDetail: PlaylistDetail): PlaybackInfo {
            return PlaybackInfo(
                id = playlistDetail.id,
                title = "",
                fieldId = "custom_playlist",
                contentsType = PlayerPlaylist.ContentsType.getPlaylistContentsType(playlistDetail),
                profileId = playlistDetail.profile.id,
            )
        }

        /**
         * Called with no argument, the ID defaults to the OTHER play-screen type's ID.
         */
        fun toAddPlayingListPlaybackInfo(
            id: Long = PlayerPlaylist.PlayScreenType.OTHER.id,
        ): PlaybackInfo {
            return PlaybackInfo(
                id = id,
                title = "",
                fieldId = "custom_playlist",
                contentsType = PlayerPlaylist.ContentsType.OTHER,
                profileId = -1L,
            )
        }

        /**
         * Uses the my-playlist ID and its profile, with MY_PLAYLIST contents type.
         */
        fun toAddPlayingListPlaybackInfo(myPlaylistDetail: MyPlaylistDetail.Default): PlaybackInfo {
            return PlaybackInfo(
                id = myPlaylistDetail.myPlaylistId,
                title = "",
                fieldId = "custom_playlist",
                contentsType = PlayerPlaylist.ContentsType.MY_PLAYLIST,
                profileId = myPlaylistDetail.profile.id,
            )
        }

        fun toAddPlayingListPlaybackInfo(
            itemAlbum: ItemAlbum,
            isOffline: Boolean = false,
        ): PlaybackInfo {
            // A Cloud album with albumId 42 gives ID 42, or OFFLINE_ALBUM's screen ID when
            // isOffline is true. A Local album always takes that screen ID, so isOffline has no
            // effect on it.
            val id = when (itemAlbum) {
                is ItemAlbum.Cloud -> {
                    if (isOffline) {
                        PlayerPlaylist.PlayScreenType.OFFLINE_ALBUM.id
                    } else {
                        itemAlbum.albumId
                    }
                }

                is ItemAlbum.Local -> {
                    PlayerPlaylist.PlayScreenType.OFFLINE_ALBUM.id
                }
            }

            // Contents type depends only on the album kind, so an offline Cloud album still
            // reports ALBUM.
            val contentsType = when (itemAlbum) {
                is ItemAlbum.Cloud -> {
                    PlayerPlaylist.ContentsType.ALBUM
                }
                is ItemAlbum.Local -> {
                    PlayerPlaylist.ContentsType.ALBUM_OFFLINE
                }
            }

            return PlaybackInfo(
                id = id,
                title = "",
                fieldId = "custom_playlist",
                contentsType = contentsType,
                profileId = -1L,
            )
        }

        /**
         * Uses the playlist ID and its profile ID, with PLAYLIST contents type.
         */
        fun toAddPlayingListPlaybackInfo(itemPlaylist: ItemPlaylist): PlaybackInfo {
            return PlaybackInfo(
                id = itemPlaylist.playlistId,
                title = "",
                fieldId = "custom_playlist",
                contentsType = PlayerPlaylist.ContentsType.PLAYLIST,
                profileId = itemPlaylist.profile.id,
            )
        }
    }
}
