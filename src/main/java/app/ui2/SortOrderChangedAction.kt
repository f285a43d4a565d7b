/*
 * Logs the chosen sort order for the favorite video list, then applies it to the favorites view
 * model; a null order does nothing.
 */
package app.ui2

import jp.alvono.recmusic.model.SortOrder

class SortOrderChangedAction(
    private val owner: FavoriteVideoFragment
) : (SortOrder?) -> Unit {
    override fun invoke(sortOrder: SortOrder?) {
        sortOrder?.let {
            owner.eventTracker.logFavoriteSortOrder(
                "ライブラリ_お気に入り_ミュージックビデオ",
                it,
            )
            owner.favoriteViewModel.applySortOrder(it)
        }
    }
}
