package app.viewmodel2

import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel

/**
 * Returns the stored sort order for favourite albums.
 */
internal fun favoriteAlbumSortOrder(model: FavoriteAlbumViewModel) =
    model.settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_ALBUM)
