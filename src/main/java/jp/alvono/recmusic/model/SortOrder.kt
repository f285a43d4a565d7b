/*
 * Lists the four sort orders and maps each one to the string resource used as its display title.
 */
package jp.alvono.recmusic.model

import jp.alvono.recmusic.R

/**
 * ソートオーダーを表現するクラス。
 *
 */
enum class SortOrder {
    NEW,
    OLD,
    TITLE,
    ARTIST_NAME;

    /**
     * The exhaustive when means a new constant without a matching branch fails to compile.
     */
    val titleResId: Int
        get() = when (this) {
            NEW -> R.string.sort_order_new
            OLD -> R.string.sort_order_old
            TITLE -> R.string.sort_order_title
            ARTIST_NAME -> R.string.sort_order_artist_name
        }
}
