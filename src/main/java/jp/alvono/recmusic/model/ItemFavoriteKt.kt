/*
 * Sorts a list of favorites by the chosen order and returns a new list with the same element type;
 * the title and artist orders fall back to favoriteOrder.
 */
@file:JvmName("ItemFavoriteKt")

package jp.alvono.recmusic.model

import kotlin.comparisons.compareBy
import kotlin.collections.sortedWith

fun <IF : ItemFavorite> List<IF>.sortedBy(sortOrder: SortOrder): List<IF> = when (sortOrder) {
    SortOrder.NEW -> sortedBy { it.favoriteOrder }
    SortOrder.OLD -> sortedByDescending { it.favoriteOrder }
    // Title ties fall back to ascending favoriteOrder, so two equal titles with orders 5 and 2
    // come out 2, then 5.
    SortOrder.TITLE -> sortedWith(
        compareBy<ItemFavorite> { it.titleSortKey }
            .thenBy { it.favoriteOrder }
    )

    SortOrder.ARTIST_NAME -> sortedWith(
        compareBy<ItemFavorite> {
            // Playlists have no artist and sort as an empty key
            when (it) {
                is ItemFavorite.Music -> it.artistSortKey
                is ItemFavorite.Album -> it.artistSortKey
                is ItemFavorite.Video -> it.artistSortKey
                is ItemFavorite.Artist -> it.artistSortKey
                else -> ""
            }
        }.thenBy { it.favoriteOrder }
    )
}
