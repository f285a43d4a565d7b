/*
 * Describes one slot with an id, title, category and SlotContent array, all nullable and
 * defaulting to null; the nested enum maps integers to PLAYLIST or ALBUM.
 */
package jp.alvono.recmusic.data.api.response

data class Slot(
        val slotId: Long? = null,
        val slotTitle: String? = null,
        val slotCategory: SlotCategory? = null,
        val slotContentsList: Array<SlotContent>? = null) {
    /**
     * スロットカテゴリー
     */
    enum class SlotCategory(val value: Int) {
        /** プレイリスト */
        PLAYLIST(1),
        /** アルバム */
        ALBUM(2);

        companion object {

            /**
             * 値に対応するスロットカテゴリーを取得する。
             *
             * @param value 値
             * @return スロットカテゴリー
             */
            fun fromValue(value: Int): SlotCategory? {
                // Checks each constant's value in turn, so 1 gives PLAYLIST and 2 gives ALBUM.
                return if (value == PLAYLIST.value) {
                    PLAYLIST
                } else if (value == ALBUM.value) {
                    ALBUM
                } else {
                    // Any other number, such as 0 or 3, yields null instead of throwing.
                    null
                }
            }
        }
    }
}
