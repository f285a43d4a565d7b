/*
 * Titles a list of favorite slots reused directly from the API response model.
 */
package jp.alvono.recmusic.model

import jp.alvono.recmusic.data.api.response.FavoriteSlot

data class HomeFavoriteList(
    val title: String,
    val favoriteSlotList: List<FavoriteSlot>
)
