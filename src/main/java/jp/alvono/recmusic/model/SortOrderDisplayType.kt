/*
 * Names the five favorites lists on which a sort order choice is shown.
 */
package jp.alvono.recmusic.model

/**
 * ソートオーダーを表示するお気に入り一覧の種類
 *
 */
enum class SortOrderDisplayType {
    FAVORITE_MUSIC,
    FAVORITE_ALBUM,
    FAVORITE_ARTIST,
    FAVORITE_PLAYLIST,
    FAVORITE_VIDEO,
}
