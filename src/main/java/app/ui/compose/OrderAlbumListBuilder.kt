/*
 * Fills a lazy list for an order screen: a sticky header first, then the albums in the layout
 * chosen by the ui state, then a trailing spacer item. The two-tile and three-tile options lay
 * albums out in grids. Any other option gives one linear item per album. Because it is a function
 * object over LazyListScope, it can be passed wherever a list content builder is expected.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel2.AlbumDetailViewModel2
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import app.settings.ListLayout

/**
 * title is a State, so the header reads the current search text. footerIndex is forwarded
 * unchanged to the spacer item that closes the list.
 */
class OrderAlbumListBuilder(val orderAlbums: List<Pair<AlbumDetailViewModel2, OrderAlbum>>, val options: OrderListViewModel.OrderListUiState.OrderList,
                            val footerIndex: Int?, val viewModel: OrderListViewModel, val title: State<String>,
                            val sectionIndex: Int, val onHeaderClick: ()-> Unit, val isCompact: Boolean): (LazyListScope)->Unit {
    /**
     * stickyHeader is experimental foundation API, hence the opt-in. The header is always emitted,
     * even with no albums, so an empty list still shows it with its filter callback.
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // ヘッダー項目 ============================================
        scope.stickyHeader(
            content = { OrderListStickyHeader(
                uiState = options,
                viewModel = viewModel,
                searchText = title,
                flags = sectionIndex,
                onFilterClick = onHeaderClick,
                albumGroups = orderAlbums,
            )(this) }
        )
        //ListItemの表示内容
        if (orderAlbums.isNotEmpty()) {
            // Reached only when there is at least one album. An empty list leaves just the header
            // and the footer spacer.
            if (options.layoutOption == ListLayout.TWO_TILE) {
                // Two columns with 8 dp padding and 16 dp gaps between them; isCompact is passed
                // to each tile unchanged.
                scope.gridItems(
                    data = orderAlbums,
                    columns = 2,
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                )
                { item ->
                    Box { with(TwoTileAlbumItem(isCompact = isCompact)) { invoke(item) } }
                }
            } else if (options.layoutOption == ListLayout.THREE_TILE) {
                // Three columns with 12 dp bottom padding and 12 dp gaps; here isCompact becomes
                // each tile's enabled flag.
                scope.gridItems(
                    data = orderAlbums,
                    columns = 3,
                    modifier = Modifier.padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                )
                { item ->
                    Box { with(GridAlbumItem(enabled = isCompact)) { invoke(item) } }
                }
            } else {
                // リニア表示の場合
                // isCompact decides the divider for every row alike, whatever the row's
                // position.
                val showDivider = isCompact
                // One lazy item per album. Each item receives the full album list together with
                // its own index, rather than a single album.
                scope.items(orderAlbums.size, itemContent = { OrderAlbumItems(albums = orderAlbums, showDivider = showDivider, viewModel = viewModel)(this, it) })
            }
        }
        // スペース項目 ============================================
        scope.spacerItem(footerIndex)
    }
}
