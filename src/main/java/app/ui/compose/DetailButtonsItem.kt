/*
 * Wraps AlbumDetailButtons in an invokable class so a lazy list can call it as an item, holding
 * the two view models that the buttons need.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel2.AlbumDetailViewModel
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

class DetailButtonsItem(
	private val detailState: AlbumDetailViewModel,
	private val viewModel: DetailButtonsViewModel
) {
	@Composable
	operator fun invoke(lazyItemScope: LazyItemScope) {
		// Renders from the stored view models alone.
		AlbumDetailButtons(detailState, viewModel)
	}
}
