/*
 * Lists the playlist kinds, each paired with a fixed string tag.
 */
package jp.alvono.recmusic.model

enum class PlaylistType(val tag: String) {
    RECOMMEND_ARTIST("RecommendArtist"),
    THEME("Theme"),
    SLOT("SlotPlayList"),
    FAVORITE("FavoritePlaylist"),
    RELATED("RelatedPlaylist");
}
