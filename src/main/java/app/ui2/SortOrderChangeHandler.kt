/*
 * Applies a newly chosen favorite-artist sort order after logging it under a fixed screen label,
 * and a null order does nothing.
 */
package app.ui2

import jp.alvono.recmusic.model.SortOrder

class SortOrderChangeHandler(
    private val owner: FavoriteArtistFragment,
) : (SortOrder?) -> Unit {
    override fun invoke(sortOrder: SortOrder?) {
        if (sortOrder != null) {
            // Throws if the owner's analytics logger is null.
            val firebaseAnalyticsHelper =
                owner.analyticsLogger ?: throw UninitializedPropertyAccessException("firebaseAnalyticsHelper")
            firebaseAnalyticsHelper.logFavoriteSortOrder("ライブラリ_お気に入り_アーティスト", sortOrder)
            owner.artistViewModel.applySortOrder(sortOrder)
        }
    }
}
