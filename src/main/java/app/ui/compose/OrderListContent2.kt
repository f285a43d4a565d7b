/*
 * Builds the order list body: an index bar built from the searched albums' sort keys, over a lazy
 * album list. The index keys are computed again only when the searched album list changes. When
 * there are no albums, an empty-state message is drawn under the list. The index bar gets
 * OrderAlbumSearch, built from the same searched list and sort config. Touching the bar clears
 * focus.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.net.StringUtils
import app.settings.SortOrder2
import app.ui.theme.AppColors
import app.viewmodel2.AlbumDetailViewModel2
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.artistName
import jp.alvono.recmusic.model.title
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

/**
 * selectedIndex is passed on as changed and selectedKey as initialIndex. onRetry becomes
 * onLoadMore and isEnabled becomes isLoading.
 */
@Composable
internal fun OrderListContent2(
    albums: List<Pair<AlbumDetailViewModel2, OrderAlbum>>,
    sortConfig: OrderListViewModel.OrderListUiState.OrderList,
    listState: LazyListState,
    selectedIndex: Int,
    viewModel: OrderListViewModel,
    selectedKey: Int?,
    query: State<String>,
    onRetry: () -> Unit,
    isEnabled: Boolean
) {
    // Distinct normalized sort keys whose first character is one of the index bar letters
    val indexData = remember(sortConfig.searchedAlbumList) {
        // Only the ARTIST and ALBUM sort rules give a sort text. Any other rule sets error, which
        // makes the block return an empty list.
        val order = sortConfig.sortRule
        val keys = mutableListOf<String>()
        var error = false
        
        // A null searched list skips the loop, so the result is an empty list.
        sortConfig.searchedAlbumList?.forEach { album ->
            val sortText = when (order) {
                 SortOrder2.ARTIST -> album.artistName()
                 SortOrder2.ALBUM -> album.title()
                 else -> { error=true; "" }
            }
            if (!error) {
                val key = StringUtils.normalize(sortText)
                // Keys are compared as whole strings, not by first character. For example,
                // normalized keys "AB", "AC" and "AB" add only "AB" and "AC". An empty key is
                // rejected before key[0] is read, so that read cannot throw. The first character
                // must be in the allowed character string.
                if (key.isNotEmpty() && !keys.contains(key) && "ABCDEFGHIJKLMNOPQRSTUVWXYZあかさたなはまやらわ\uFF03".contains(key[0])) {
                    keys.add(key)
                }
            }
        }
        // order stays the same for the whole loop, so an unsupported rule already fails on the
        // first album. No key is collected before error becomes true.
        if (error) emptyList<String>() else keys.toList() 
    }

    // Read once here, so the list content and the index bar's touch handler clear focus through
    // the same manager.
    val focusManager = LocalFocusManager.current
    
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
    ) {
        // The message comes before the list inside the same Box, so the list is still composed and
        // drawn on top of it.
        if (albums.isEmpty()) {
             Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                 // With no active filter, a null or empty search query gives the no-history text
                 // and any other query gives the no-match text. An active filter always gives the
                 // no-match text.
                 val message = if (!viewModel.hasActiveFilter()) {
                     if (viewModel.searchQuery.value.isNullOrEmpty()) stringResource(id = R.string.order_no_matting_history)
                     else stringResource(id = R.string.order_search_no_matting)
                 } else {
                     stringResource(id = R.string.order_search_no_matting)
                 }
                 Text(
                     text = message,
                     color = AppColors.messageText(MaterialTheme.colors),
                     modifier = Modifier.align(Alignment.Center),
                     fontSize = 15.dp.dpToSp()
                 )
             }
        }
        
        // The bar is 15 dp wide with 5 dp rounded corners and a 60% opaque background, placed 100
        // dp from the top and 5 dp from the end. The trailing () calls the value returned by
        // OrderListContent inside lazyColumnContent.
        IndexedLazyColumn(
            indices = indexData,
            itemsListState = listState,
            indexModifier = Modifier
                .padding(top = 100.dp, end = 5.dp)
                .fillMaxHeight()
                .width(15.dp) // Thin bar
                .clip(RoundedCornerShape(5.dp))
                .background(
                    colorResource(id = R.color.index_bar_background).copy(alpha = 0.6f),
                    RoundedCornerShape(5.dp)
                ),
            predicate = OrderAlbumSearch(sortConfig.searchedAlbumList, sortConfig),
            lazyColumnContent = {
                 OrderListContent(
                    listState = listState,
                    changed = selectedIndex,
                    focusManager = focusManager,
                    albums = albums,
                    selection = sortConfig,
                    initialIndex = selectedKey,
                    viewModel = viewModel,
                    titleState = query,
                    onLoadMore = onRetry,
                    isLoading = isEnabled
                )()
            },
            indexedItemContent = ComposableSingletons.indexBarItemLambda,
            onTouchDown = { focusManager.clearFocus() }
        )
    }
}
