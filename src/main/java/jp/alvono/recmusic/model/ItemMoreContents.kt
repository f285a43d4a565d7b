/*
 * Wraps either a cloud artist or a cloud album in one Serializable type, so both can sit in a
 * single list.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * アーティスト詳細表示アイテム
 */
sealed class ItemMoreContents: Serializable {
    data class Artist(val itemArtist: ItemArtist.Cloud) : ItemMoreContents()
    data class Album(val itemAlbum: ItemAlbum.Cloud) : ItemMoreContents()
}
