/*
 * Takes a sort order, logs it to analytics under a fixed label, then applies it to the favorite
 * album view model; null values are ignored.
 */
package app.ui2

import jp.alvono.recmusic.model.SortOrder

class SortOrderObserver(
    private val owner: FavoriteAlbumFragment,
) : (Any?) -> Unit{

    override fun invoke(p1: Any?) {
        val sortOrder: SortOrder? = p1 as SortOrder?
        if (sortOrder != null) {
            owner!!.firebaseAnalyticsHelper.logFavoriteSortOrder(
                "\u30e9\u30a4\u30d6\u30e9\u30ea_\u304a\u6c17\u306b\u5165\u308a_\u30a2\u30eb\u30d0\u30e0",
                sortOrder
            )
            owner!!.favoriteAlbumViewModel.applySortOrder(sortOrder)
        }
    }
}
