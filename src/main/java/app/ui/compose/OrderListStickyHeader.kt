/*
 * Draws the sticky header of the order album list. A column stacks an optional refetch progress
 * bar, a search row with a filter icon, and a row with the album count and, when album groups
 * exist, three layout toggles. Counts, progress and the active layout are read from the uiState
 * passed in at construction, while the search query is read live from viewModel. Taps go back to
 * the view model through cancelOrderLinkage, onFilterClick and the layout action objects built
 * from viewModel.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.settings.ListLayout
import app.viewmodel2.AlbumDetailViewModel2
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import app.ui.theme.AppColors

/**
 * Implements the composable function type itself, so an instance can be passed directly as lazy
 * list item content.
 */
class OrderListStickyHeader(
    val uiState: OrderListViewModel.OrderListUiState.OrderList,
    val viewModel: OrderListViewModel,
    val searchText: State<String>,
    val flags: Int,
    val onFilterClick: () -> Unit,
    val albumGroups: List<Pair<AlbumDetailViewModel2, OrderAlbum>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only the bottom padding is set, 16 dp; start, top and end keep their defaults.
        // Column: optional refetch progress, then the search row
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The refetch progress shows only while a sync runs over the shown list.
            if (uiState.progressBarVisibility) {
                // Takes the total and linked counts from the same uiState snapshot; cancel goes to
                // the header's viewModel, not the one looked up below.
                RefetchProgressBar(
                    uiState.totalCount,
                    uiState.linkedCount,
                    onClickCancel = { viewModel.cancelOrderLinkage() }
                )
            }

            // Row: search field and filter icon
            Row {
                // The owner comes from the hosting View's tree, not from a composition local; if
                // no owner is attached, composition fails with IllegalStateException.
                val current: ViewModelStoreOwner = LocalView.current.findViewTreeViewModelStoreOwner()
                    ?: throw IllegalStateException(
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString()
                    )
                // Keyed on the owner, so the provider lookup reruns only if the owner changes; for
                // one owner, ViewModelProvider returns the instance already stored for this class
                // and creates it only on first request.
                val listViewModel = remember(current) {
                    ViewModelProvider(current)[OrderListViewModel::class.java]
                }
                // weight(1f) gives the search bar all the width left after the filter icon, which
                // is measured at its own wrapped width.
                searchBar(
                    listViewModel,
                    searchText,
                    Modifier
                        .weight(1.0f)
                        .align(Alignment.CenterVertically)
                )
                // Padding comes before clickable, so the 12 dp and 4 dp margins are not part of
                // the touch target; the unbounded 20 dp ripple still draws past the icon.
                Icon(
                    painter = painterResource(R.drawable.ic_order_filter),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentWidth()
                        .padding(start = 12.dp, end = 4.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = ICON_SPACING),
                            onClick = onFilterClick
                        ),
                    tint = AppColors.inactiveIcon(MaterialTheme.colors)
                )
            }

            // Row: album count and layout options
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A cast to a nullable CharSequence lets isNullOrEmpty treat a null query and an
                // empty query the same way.
                val value = viewModel.searchQuery.value as CharSequence?
                val countText = if (value.isNullOrEmpty() && !viewModel.hasActiveFilter()) {
                    // The all-albums text is used only with no query and no active filter; any
                    // query text or filter switches to the matching text, e.g. 3 matches of 40
                    // albums.
                    stringResource(R.string.order_all_album_count, uiState.albumList.size)
                } else {
                    stringResource(
                        R.string.order_matching_album_count,
                        uiState.searchedAlbumList.size,
                        uiState.albumList.size
                    )
                }
                // The text is pushed 29 dp down and the icon row 24 dp down; fontSize goes through
                // dpToSp because it takes sp, not dp.
                Text(
                    text = countText,
                    modifier = Modifier.padding(top = 29.dp),
                    color = colorResource(R.color.xd_gray_plus_5),
                    fontSize = 11.dp.dpToSp()
                )
                // With no album groups the toggles are omitted, and SpaceBetween leaves the count
                // text alone at the start.
                if (albumGroups.isNotEmpty()) {
                    Row(modifier = Modifier.padding(top = 24.dp)) {
                        // Each toggle is tinted active only when uiState.layoutOption equals its
                        // ListLayout, so exactly one shows as active for these three values.
                        LayoutOptionIcon(
                            R.drawable.ic_layout_option_list,
                            uiState.layoutOption == ListLayout.DEFAULT_LIST,
                            Modifier
                                .align(Alignment.CenterVertically)
                                .wrapContentWidth(),
                            LoadDefaultOrderList(viewModel)
                        )
                        // The second and third toggles get ICON_SPACING start padding, while the
                        // first has none, so the icons sit 20 dp apart.
                        LayoutOptionIcon(
                            R.drawable.ic_layout_option_two_tail,
                            uiState.layoutOption == ListLayout.TWO_TILE,
                            Modifier
                                .align(Alignment.CenterVertically)
                                .wrapContentWidth()
                                .padding(start = ICON_SPACING),
                            SetTwoTileAction(viewModel)
                        )
                        LayoutOptionIcon(
                            R.drawable.ic_layout_option_three_tail,
                            uiState.layoutOption == ListLayout.THREE_TILE,
                            Modifier
                                .align(Alignment.CenterVertically)
                                .wrapContentWidth()
                                .padding(start = ICON_SPACING),
                            SetThreeTileAction(viewModel)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared drawing for the three layout toggles; only the icon, active flag, modifier and click
     * action differ between them.
     */
    @Composable
    private fun LayoutOptionIcon(iconRes: Int, isActive: Boolean, modifier: Modifier, onClick: () -> Unit) {
        // The caller's modifier is applied before clickable, so padding passed in stays outside
        // the touch target.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = ICON_SPACING),
                    onClick = onClick
                ),
            tint = if (isActive) AppColors.activeIcon(MaterialTheme.colors)
            else AppColors.inactiveIcon(MaterialTheme.colors)
        )
    }

    /**
     * ICON_SPACING serves both as the gap between layout toggles and as the radius of every
     * unbounded ripple here.
     */
    private companion object {
        val ICON_SPACING = 20.dp
    }
}
