/*
 * Reads the saved favourite-music sort order through the settings use case.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel

fun FavoriteMusicViewModel.fetchSortOrderCoroutine() =
    settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_MUSIC)
