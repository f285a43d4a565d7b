/*
 * Reads the favorite-music sort order through the widget's setting use case.
 */
package app.usecase

import jp.alvono.recmusic.model.SortOrderDisplayType

class WidgetFavoriteSortOrderLambda(private val useCase: WidgetUseCase) {
    operator fun invoke() = useCase.settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_MUSIC)
}
