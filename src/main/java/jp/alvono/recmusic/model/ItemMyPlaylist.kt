/*
 * Models a playlist in the user's library. Library fills the five abstract fields declared on the
 * sealed base, and its companion holds a placeholder value.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * マイプレイリスト
 *
 * マイライブラリ内のプレイリスト
 */
sealed class ItemMyPlaylist: Serializable {
    /**
     * マイライブラリ用プレイリスト
     */
    data class Library(
        override val myPlaylistId: Long,
        override val playlistName: String,
        override val description: String,
        override val imageUrl: String,
        /**
         * 一般公開されたか
         */
        override val isPublished: Boolean = true
    ) : ItemMyPlaylist() {
        companion object {
            /**
             * The placeholder uses id -1 and empty strings, and keeps the default isPublished of
             * true.
             */
            val EMPTY =
                Library(
                    myPlaylistId = -1,
                    playlistName = "",
                    description = "",
                    imageUrl = "",
                )
        }
    }
    abstract val myPlaylistId: Long
    abstract val playlistName: String
    abstract val description: String
    abstract val imageUrl: String
    abstract val isPublished: Boolean
}
