package jp.alvono.recmusic.model

import java.io.Serializable

/**
 * プレイリストが含まれる楽曲
 *
 * @param exist 選択している楽曲にプレイリストが既に含まれるか
 * @param itemMusic 楽曲情報
 */
data class ItemMyPlaylistWhetherExist(
    val exist: Boolean,
    val itemMusic: ItemMusic
):Serializable
