/*
 * Describes the queue handed to the player as an immutable, serializable value: id, title, track
 * list, starting index, content kind, profile and shuffle flag. The companion's overloaded
 * factories each build a Default from a different source: playlist details, my-playlist details, a
 * bare track list, an album, or an existing PlaybackInfo. Any field that a source lacks is filled
 * with INDEX_UNSET. Playlists also travel through PlaybackListStore under a string key.
 * restoreFromDeliverer reads the entry and then removes it, while
 * referenceFromDelivererToPlaybackInfo only reads it, and both fall back to Default.EMPTY when the
 * key is absent.
 */
package jp.alvono.recmusic.model

import app.media2.PlaybackListStore
import java.io.Serializable

/**
 * Default is the only subtype declared here, so every factory below returns a Default.
 */
sealed class PlayerPlaylist : Serializable {

    abstract val id: Long

    abstract val title: String

    abstract val musics: List<ItemMusic>

    /**
     * Holds INDEX_UNSET (-1) when no starting track is chosen; otherwise it is stored as given,
     * and no factory checks it against musics.size.
     */
    abstract val selectedIndex: Int

    abstract val fieldId: String

    abstract val contentsType: ContentsType

    /**
     * Set to INDEX_UNSET as a Long (-1L) for bare track lists, albums and EMPTY; only the
     * playlist-based factories take a real profile id.
     */
    abstract val profileId: Long

    abstract val shuffleEnable: Boolean

    data class Default(
        override val id: Long,
        override val title: String,
        override val musics: List<ItemMusic>,
        override val selectedIndex: Int = INDEX_UNSET,
        override val fieldId: String,
        override val contentsType: ContentsType,
        override val profileId: Long,
        override val shuffleEnable: Boolean,
    ) : PlayerPlaylist() {
        companion object {
            /**
             * Fallback returned when a store key is missing: id and profileId are -1L, strings are
             * empty, there are no tracks, the kind is OTHER, shuffle is off, and selectedIndex
             * keeps its default of -1.
             */
            val EMPTY = Default(
                id = INDEX_UNSET.toLong(),
                title = "",
                musics = listOf(),
                fieldId = "",
                contentsType = ContentsType.OTHER,
                profileId = INDEX_UNSET.toLong(),
                shuffleEnable = false,
            )
        }
    }

    companion object {
        /**
         * 未選択状態を表す selectedIndex の値。
         */
        const val INDEX_UNSET = -1

        const val INDEX_ZERO = 0

        const val MUSICS_COERCE_AT_MOST_SIZE = 1000

        /** Helper for creating a PlayerPlaylist object with playlist information and music list
         */
        fun toPlayerPlaylist(
            playlistDetail: PlaylistDetail,
            fieldId: String,
            selectedIndex: Int,
            shuffleEnable: Boolean,
        ) = Default(
            id = playlistDetail.id,
            title = playlistDetail.title,
            musics = playlistDetail.musics,
            selectedIndex = selectedIndex,
            fieldId = fieldId,
            contentsType = ContentsType.getPlaylistContentsType(playlistDetail),
            profileId = playlistDetail.profile.id,
            shuffleEnable = shuffleEnable,
        )

        /**
         * Works like the PlaylistDetail overload above, except that contentsType is always
         * MY_PLAYLIST, whereas that overload picks USER_PLAYLIST or PLAYLIST through
         * getPlaylistContentsType.
         */
        fun toPlayerPlaylist(
            myPlaylistDetail: MyPlaylistDetail.Default,
            fieldId: String,
            selectedIndex: Int,
            shuffleEnable: Boolean,
        ) = Default(
            id = myPlaylistDetail.myPlaylistId,
            title = myPlaylistDetail.playlistName,
            musics = myPlaylistDetail.musics,
            selectedIndex = selectedIndex,
            fieldId = fieldId,
            contentsType = ContentsType.MY_PLAYLIST,
            profileId = myPlaylistDetail.profile.id,
            shuffleEnable = shuffleEnable,
        )

        /**
         * For an arbitrary track list, the id defaults to PlayScreenType.OTHER.id (999) unless the
         * caller passes a screen id, and the content kind is always OTHER.
         */
        fun toPlayerPlaylist(
            musics: List<ItemMusic>,
            playerTitle: String,
            fieldId: String,
            id: Long = PlayScreenType.OTHER.id,
            selectedIndex: Int = INDEX_UNSET,
            shuffleEnable: Boolean,
        ) = Default(
            id = id,
            title = playerTitle,
            musics = musics,
            selectedIndex = selectedIndex,
            fieldId = fieldId,
            contentsType = ContentsType.OTHER,
            profileId = INDEX_UNSET.toLong(),
            shuffleEnable = shuffleEnable,
        )

        /**
         * Worked case: a Cloud album with isOffline true gets id 110 but keeps contentsType ALBUM,
         * so offline playback changes only the id. A Local album always gets id 110 and
         * ALBUM_OFFLINE.
         */
        fun toPlayerPlaylist(
            musics: List<ItemMusic>,
            itemAlbum: ItemAlbum,
            fieldId: String,
            selectedIndex: Int,
            isOffline: Boolean = false,
            shuffleEnable: Boolean,
        ) = Default(
            id = when (itemAlbum) {
                is ItemAlbum.Cloud ->
                    // オフライン再生時はクラウドアルバムでもオフラインアルバムの画面種別IDを使う
                    if (isOffline) PlayScreenType.OFFLINE_ALBUM.id else itemAlbum.albumId
                is ItemAlbum.Local -> PlayScreenType.OFFLINE_ALBUM.id
            },
            title = itemAlbum.albumTitle,
            musics = musics,
            selectedIndex = selectedIndex,
            fieldId = fieldId,
            contentsType = when (itemAlbum) {
                is ItemAlbum.Cloud -> ContentsType.ALBUM
                is ItemAlbum.Local -> ContentsType.ALBUM_OFFLINE
            },
            profileId = INDEX_UNSET.toLong(),
            shuffleEnable = shuffleEnable,
        )

        /**
         * Copies id, fieldId, profileId and contentsType from the PlaybackInfo, but takes the
         * title and shuffle flag from the caller.
         */
        fun toPlayerPlaylist(
            musics: List<ItemMusic>,
            playerTitle: String,
            playbackInfo: PlaybackInfo,
            shuffleEnable: Boolean,
        ): PlayerPlaylist.Default = Default(
            id = playbackInfo.id,
            title = playerTitle,
            musics = musics,
            // toPlayerPlaylist では再生開始位置を扱わないため無効値で固定する
            shuffleEnable = shuffleEnable,
            selectedIndex = INDEX_UNSET,
            fieldId = playbackInfo.fieldId,
            profileId = playbackInfo.profileId,
            contentsType = playbackInfo.contentsType,
        )

        /**
         * Unlike the overload above, the title comes from the PlaybackInfo and shuffle is forced
         * off.
         */
        fun toPlayerPlaylistEdited(
            musics: List<ItemMusic>,
            playbackInfo: PlaybackInfo,
        ) = Default(
            id = playbackInfo.id,
            title = playbackInfo.title,
            musics = musics,
            // toPlayerPlaylistEdited では再生開始位置を扱わないため無効値で固定する
            shuffleEnable = false,
            selectedIndex = INDEX_UNSET,
            fieldId = playbackInfo.fieldId,
            profileId = playbackInfo.profileId,
            contentsType = playbackInfo.contentsType,
        )

        /**
         * 引数の情報をPlaybackInfoに変換する（Default用）
         */
        fun referenceFromDelivererToPlaybackInfo(key: String): PlaybackInfo =
            (PlaybackListStore.getInstance().playlists[key] ?: Default.EMPTY).toPlaybackInfo()

        /**
         * 引数の情報をPlaylistDelivererから参照後、削除する
         */
        fun restoreFromDeliverer(key: String): PlayerPlaylist {
            val store = PlaybackListStore.getInstance()
            // Reading before removing keeps the entry available for the return value. A missing
            // key yields EMPTY, so a second call with the same key also returns EMPTY rather than
            // the earlier playlist.
            val playlist = store.playlists[key] ?: Default.EMPTY
            // Removal makes each stored entry a one-time hand-off, unlike
            // referenceFromDelivererToPlaybackInfo, which leaves the entry in place.
            store.playlists.remove(key)
            return playlist
        }

        /**
         * 指定位置から再開するプレイリストを生成する
         */
        fun resumePlayerPlaylist(playerPlaylist: PlayerPlaylist, resumeIndex: Int) =
            Default(
                id = playerPlaylist.id,
                title = playerPlaylist.title,
                musics = playerPlaylist.musics,
                selectedIndex = resumeIndex,
                fieldId = playerPlaylist.fieldId,
                contentsType = playerPlaylist.contentsType,
                profileId = playerPlaylist.profileId,
                shuffleEnable = playerPlaylist.shuffleEnable,
            )
    }

    /**
     * 再生画面の種類を定義する
     */
    enum class PlayScreenType(val id: Long) {
        /**
         * Fixed screen ids run from 100 to 111, with OTHER at 999. They fill the same id field as
         * real playlist and album ids, as the album factory shows.
         */
        RANKING(100),
        RANKING_MORE(101),
        ARTIST_DETAIL(102),
        ARTIST_DETAIL_MORE(103),
        OFFLINE_ARTIST_DETAIL(104),
        FAVORITE(105),
        OFFLINE(106),
        HISTORY(107),
        SEARCH_RESULT_MUSIC(108),
        SEARCH_RESULT_TIEUP(109),

        OFFLINE_ALBUM(110),

        HOME_HISTORY(111),

        OTHER(999),
    }

    @Suppress("unused")
    enum class ContentsType(val prefix: String, val type: String) {
        /**
         * The type strings are all distinct and are what fromValue matches on. The prefixes are
         * not distinct: MY_PLAYLIST and USER_PLAYLIST share "M", and ALBUM_OFFLINE and OTHER share
         * an empty prefix, so a prefix alone cannot identify the kind.
         */
        PLAYLIST("P", "playlist"),
        MY_PLAYLIST("M", "my_playlist"),
        ALBUM("A", "album_cloud"),
        ALBUM_OFFLINE("", "album_local"),
        USER_PLAYLIST("M", "user_playlist"),
        OTHER("", "other"),
        ;

        companion object {

            /**
             * typeをキーとしてenumを取得して返す.
             * 存在しない場合はOTHERを返す.
             */
            fun fromValue(value: String?): ContentsType = when (value) {
                // Matching is exact and case-sensitive, so "album_local" gives ALBUM_OFFLINE,
                // while "Album_local", any other unknown string, or null falls through to OTHER.
                PLAYLIST.type -> PLAYLIST
                MY_PLAYLIST.type -> MY_PLAYLIST
                ALBUM.type -> ALBUM
                ALBUM_OFFLINE.type -> ALBUM_OFFLINE
                USER_PLAYLIST.type -> USER_PLAYLIST
                else -> OTHER
            }

            /**
             * プレイリスト区分(ユーザープレイリストかそれ以外のプレイリストか)を返します。
             */
            fun getPlaylistContentsType(playlistDetail: PlaylistDetail): ContentsType = when (playlistDetail) {
                is PlaylistDetail.User -> USER_PLAYLIST
                else -> PLAYLIST
            }
        }
    }
}
