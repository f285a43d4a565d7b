/*
 * Takes a chosen favorite-playlist sort order, logs it to analytics, then applies it to the
 * playlist view model; a null order does nothing.
 */
package app.ui2

import jp.alvono.recmusic.model.SortOrder

internal class SortOrderHandler(private val owner: FavoritePlaylistFragment) : (SortOrder?) -> Unit {
    override fun invoke(value: SortOrder?) {
        value
            ?.let { order ->
                owner.analyticsLogger.logFavoriteSortOrder(
                    "ライブラリ_お気に入り_プレイリスト",
                    order
                )
                owner.playlistViewModel.applySortOrder(order)
            }
    }
}
