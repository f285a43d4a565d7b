/*
 * Sort order choices, each carrying the string resource shown as its label.
 */
package app.settings

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class SortOrder2(
    @StringRes val labelRes: Int
) : ChoiceValue {
    PURCHASE_DATA_ASC(R.string.ctx_sort_filter_purchase_date_asc),
    PURCHASE_DATA_DESC(R.string.ctx_sort_filter_purchase_date_desc),
    ARTIST(R.string.ctx_sort_filter_artist),
    ALBUM(R.string.ctx_sort_filter_album)
}
