/*
 * A null order is ignored; otherwise the order is logged for favorite songs, then applied to the
 * view model.
 */
package app.ui2

import jp.alvono.recmusic.model.SortOrder

class SortOrderHandler2(private val fragment: FavoriteMusicFragment) : (SortOrder?) -> Unit {
  override fun invoke(sortOrder: SortOrder?) {
    sortOrder ?: return
    fragment.analyticsHelper.logFavoriteSortOrder("ライブラリ_お気に入り_楽曲", sortOrder)
    fragment.favoriteMusicViewModel.applySortOrder(sortOrder)
  }
}
