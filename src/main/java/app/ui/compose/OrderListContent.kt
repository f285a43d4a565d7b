/*
 * Composable wrapper that shows the order list in a full-size, padded LazyColumn driven by the
 * given LazyListState, and clears keyboard focus when scrolling stops. Item building is handed to
 * OrderAlbumListBuilder, which gets the album pairs, selection, initial index, view model, title
 * state, changed flags, load-more callback and loading flag as they are.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.viewmodel2.AlbumDetailViewModel2
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

internal class OrderListContent(
    private val listState: LazyListState,
    private val changed: Int,
    private val focusManager: FocusManager,
    private val albums: List<Pair<AlbumDetailViewModel2, OrderAlbum>>,
    private val selection: OrderListViewModel.OrderListUiState.OrderList,
    private val initialIndex: Int?,
    private val viewModel: OrderListViewModel,
    private val titleState: State<String>,
    private val onLoadMore: () -> Unit,
    private val isLoading: Boolean,
) {

    @Composable
    operator fun invoke() {
        // derivedStateOf makes this read recompose only when the Boolean flips, not on every
        // scroll frame.
        val scrollInProgress by remember { derivedStateOf { listState.isScrollInProgress } }
        // Reacts to scroll state changes by dropping the keyboard focus
        LaunchedEffect(scrollInProgress) {
            // The effect restarts each time its key changes. Because the first run sees false,
            // focus is also cleared once on first composition.
            if (!scrollInProgress) focusManager.clearFocus()
        }
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 13.dp, end = 26.dp, bottom = 0.dp),
            content = OrderAlbumListBuilder(
                albums, selection, initialIndex, viewModel, titleState, changed, onLoadMore, isLoading,
            ),
        )
    }
}
