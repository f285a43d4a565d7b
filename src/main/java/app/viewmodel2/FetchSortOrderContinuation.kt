/*
 * Calls loadSortOrder on the view model and returns its result.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel

private suspend fun fetchSortOrderContinuation(model: FavoriteAlbumViewModel) = model.loadSortOrder()
