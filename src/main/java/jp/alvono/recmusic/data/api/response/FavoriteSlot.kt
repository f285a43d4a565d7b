/*
 * Holds one favorite slot as an optional category and optional contents, with the category stored
 * as an integer code that fromValue turns back into an enum constant.
 */
package jp.alvono.recmusic.data.api.response

data class FavoriteSlot(
    // お気に入りスロットのカテゴリ
    val slotCategory: SlotCategory? = null,
    // スロットに含まれるコンテンツ
    val slotContentsList: SlotContent? = null
) {
    // お気に入りスロットのカテゴリ
    enum class SlotCategory(val value: Int) {
        PLAYLIST(1),
        ALBUM(2),
        ARTIST(3),
        FAVORITE_MUSICS(100);

        companion object {
            /**
             * Codes outside 1, 2, 3 and 100 (for example 0 or 4) return null rather than throwing,
             * so callers must handle a missing category.
             */
            fun fromValue(value: Int): SlotCategory? {
                return when (value) {
                    PLAYLIST.value -> PLAYLIST
                    ALBUM.value -> ALBUM
                    ARTIST.value -> ARTIST
                    FAVORITE_MUSICS.value -> FAVORITE_MUSICS
                    else -> null
                }
            }
        }
    }
}
