package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * マイプレイリスト内のアイテム
 *
 * @param playlistOrder プレイリスト内の楽曲順番
 * @param itemMusic 楽曲情報
 */
data class ItemMyPlaylistItem(
    val playlistOrder: Int,
    val itemMusic: ItemMusic
):Serializable
