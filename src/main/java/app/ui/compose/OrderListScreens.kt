/*
 * Compose UI for the order list: an empty state, the list body inside pull-to-refresh, a
 * full-screen sync overlay with a cancel button, and an inline refetch progress row.
 * OrderListWithState reads a remembered OrderListScreenState and the player view model's LiveData
 * to choose a bottom inset, then hands everything to OrderListBody, which wraps OrderListContent2
 * in SwipeRefresh. User actions either become OrderListEvent values sent through
 * viewModel.eventState.retryUpdate or go to the cancel callbacks the caller supplies. The progress
 * views turn the linked/total counts into a 0..1 fraction and use 0 when the total is zero.
 */
@file:JvmName("OrderListScreens")

package app.ui.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialog.AppActions.retryUpdate
import app.ui.theme.buttonBackground
import app.ui.theme.overlayText
import app.ui.theme.primaryText
import app.ui.theme.progressBackground
import app.ui.theme.refetchSubText
import app.ui.theme.refetchText
import app.ui.theme.secondaryText
import app.viewmodel2.AlbumDetailViewModel2
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

/**
 * Shows the empty state: an image, a title, a message with a tappable link part, and a button that
 * clears sync bookkeeping and asks for a refresh.
 */
@Composable
fun EmptyOrderList(viewModel: OrderListViewModel) {
    // The link part carries a "URL" string annotation so the click handler below can tell whether
    // a tap landed on it; its annotation value is never read.
    val annotatedText = buildAnnotatedString {
        val messageText = stringResource(R.string.order_empty_description)
        val linkText = stringResource(R.string.order_empty_link)
        append(messageText)
        pushStringAnnotation(
            tag = "URL",
            annotation = ""
        )
        pushStyle(SpanStyle(color = colorResource(R.color.trm_red)))
        append(linkText)
        // The first pop closes the colour style and the second closes the "URL" annotation, since
        // pop always ends the most recently pushed item; the link text is both coloured and
        // annotated.
        pop()
        pop()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_order_cd),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .padding(bottom = 24.dp)
        )

        Text(
            text = stringResource(R.string.order_empty_title),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.secondary,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The click handler looks up "URL" annotations at the exact tapped offset; a tap on the
        // plain message finds none and does nothing, while a tap on the link text sends a Scroll
        // event rather than opening anything.
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .padding(top = 24.dp, bottom = 48.dp)
                .fillMaxWidth(),
            style = TextStyle(color = MaterialTheme.colors.secondary, fontSize = 12.dp.dpToSp()),
            onClick = { offset ->
                annotatedText.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    viewModel.eventState.retryUpdate(
                        OrderListViewModel.OrderListEvent.Scroll
                    )
                }
            }
        )

        // Both repository calls run before the Refresh event is sent, in this order: first the
        // last sync time is reset, then the pending-update flag is set to false.
        Button(
            onClick = {
                viewModel.orderListUseCase.repository.resetLastSyncTime()
                viewModel.orderListUseCase.repository.setUpdatePending(false)
                viewModel.eventState.retryUpdate(OrderListViewModel.OrderListEvent.Refresh)
            },
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            elevation = null,
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.buttonBackground)
        ) {
            Text(stringResource(R.string.order_empty_button))
        }
    }
}

/**
 * Builds the list screen from the view models: it picks the mini player inset and routes the
 * filter menu click to a ShowSort event.
 */
@Composable
fun OrderListWithState(
    orderListViewModel: OrderListViewModel,
    uiState: OrderListViewModel.OrderListUiState.OrderList,
    itemAlbumViewModels: State<List<Pair<AlbumDetailViewModel2, OrderAlbum>>>,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
    query: State<String> = mutableStateOf(""),
    orderListScreenState: OrderListScreenState = run {
        // The list state is remembered outside the remember block, so scroll position survives
        // recomposition. Because remember has no keys, the default OrderListScreenState is created
        // once for this call site and later changes to the arguments are not picked up by it.
        val listState = rememberLazyListState()
        remember {
            OrderListScreenState(
                orderListViewModel,
                itemAlbumViewModels,
                mainActivityForPlayerViewModel,
                listState
            )
        }
    },
) {
    // Despite the name, this is the whole list of view-model/album pairs read from the state, not
    // a single header item.
    val headerAlbum = orderListScreenState.itemAlbumViewModels.value
    val scrollState = orderListScreenState.scrollState

    // Bottom space for whichever mini player is showing
    val miniPlayerHeightRes = when {
        // Collapsed is checked first, so when both flags are true the regular mini player height
        // wins. Collapsed false with expanded true gives mini_player_video_height, and both false
        // gives null, meaning no extra bottom space.
        orderListScreenState.mainActivityForPlayerViewModel.isCollapsed.observeAsState(false).value ->
            R.dimen.mini_player_height
        orderListScreenState.mainActivityForPlayerViewModel.isExpanded.observeAsState(false).value ->
            R.dimen.mini_player_video_height
        else -> null
    }

    OrderListBody(
        orderListScreenState.orderListViewModel,
        uiState,
        headerAlbum,
        scrollState,
        miniPlayerHeightRes,
        {
            orderListScreenState.orderListViewModel.eventState.retryUpdate(
                OrderListViewModel.OrderListEvent.ShowSort
            )
        },
        query,
    )
}

/**
 * Wraps the list content in pull-to-refresh with the overscroll effect turned off.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OrderListBody(
    viewModel: OrderListViewModel,
    orderListUiState: OrderListViewModel.OrderListUiState.OrderList,
    itemAlbumViewModels: List<Pair<AlbumDetailViewModel2, OrderAlbum>>,
    scrollState: LazyListState,
    @DimenRes miniPlayerHeightRes: Int?,
    onClickFilterMenu: () -> Unit,
    query: State<String> = mutableStateOf(""),
) {
    // Providing null for the overscroll configuration removes the stretch/glow effect inside, so
    // only the swipe-refresh indicator reacts to pulling past the top.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) {
        val itemsLoading = viewModel.isLoadingItems
        // The indicator spins only when loading is true and the progress bar is hidden, and
        // swiping is disabled while the progress bar shows. For example, loading=true with
        // progressBarVisibility=true gives no spinning indicator and no swipe.
        // clipIndicatorToPadding=false lets the indicator draw outside content padding.
        SwipeRefresh(
            state = rememberSwipeRefreshState(orderListUiState.loading && !orderListUiState.progressBarVisibility),
            onRefresh = OrderListRefreshAction(viewModel),
            swipeEnabled = !orderListUiState.progressBarVisibility,
            indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) },
            clipIndicatorToPadding = false,
            content = {
                OrderListContent2(
                    itemAlbumViewModels,
                    orderListUiState,
                    scrollState,
                    0,
                    viewModel,
                    miniPlayerHeightRes,
                    query,
                    onClickFilterMenu,
                    itemsLoading
                )
            }
        )
    }
}

/**
 * Full-screen sync screen: title, description, link progress bar with a count label, and a cancel
 * button; a dimmed spinner layer covers it while canceling.
 */
@Composable
fun OrderLoadingOverlay(
    uiState: OrderListViewModel.OrderListUiState.Loading,
    onClickCancel: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The same format string takes linked count then total, e.g. linkedCount=3 and
        // totalCount=12 fill it with 3 and 12.
        val linkedCountText =
            stringResource(R.string.order_loading_linked_count, uiState.linkedCount, uiState.totalCount)
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.order_loading_title),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.primaryText,
                fontSize = 22.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.order_loading_description),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.primaryText,
                fontSize = 12.dp.dpToSp()
            )
            Spacer(Modifier.height(40.dp))
            // The zero-total guard avoids a NaN from dividing by zero; e.g. 3 of 12 gives 0.25.
            val linkProgress =
                if (uiState.totalCount == 0) 0f else (uiState.linkedCount.toFloat() / uiState.totalCount.toFloat())
            LinearProgressIndicator(
                progress = linkProgress,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                backgroundColor = MaterialTheme.colors.progressBackground
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = linkedCountText,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.secondaryText,
                fontSize = 11.dp.dpToSp()
            )
            Spacer(Modifier.height(80.dp))
            // The bordered box acts as the cancel button; clicking is disabled while canceling, so
            // further taps do not reach onClickCancel until the state clears.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .width(240.dp)
                    .align(Alignment.CenterHorizontally)
                    .border(
                        1.dp,
                        MaterialTheme.colors.secondaryText,
                        RoundedCornerShape(4.dp)
                    )
                    .clickable(
                        enabled = !uiState.canceling,
                        onClick = { onClickCancel() }
                    )
            ) {
                Text(
                    text = stringResource(R.string.order_loading_cancel),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 15.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(
                        if (MaterialTheme.colors.isLight) R.color.xd_gray_plus_8 else R.color.xd_gray_minus_3
                    )
                )
            }
        }
        // Drawn after the main column inside the Box, so this layer paints on top of it.
        if (uiState.canceling) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.xd_black_a_70))
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(40.dp),
                        color = MaterialTheme.colors.primary
                    )
                    Text(
                        text = stringResource(R.string.order_sync_canceling),
                        modifier = Modifier
                            .padding(top = 30.dp),
                        fontSize = 12.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.overlayText
                    )
                }
            }
        }
    }
}

/**
 * Inline row for a running refetch: a label with a progress/total count, a weighted progress bar
 * and a text-only cancel action.
 */
@Composable
fun RefetchProgressBar(
    total: Int,
    progress: Int,
    onClickCancel: () -> Unit
) {
    // Reuses the overlay's count string, with progress in the linked slot and total in the total
    // slot.
    val countText = stringResource(R.string.order_loading_linked_count, progress, total)
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.order_list_refetching),
                Modifier
                    .padding(end = 5.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 13.dp.dpToSp(),
                color = MaterialTheme.colors.refetchText
            )
            Text(
                text = countText,
                modifier = Modifier.align(Alignment.CenterVertically),
                fontSize = 11.dp.dpToSp(),
                color = MaterialTheme.colors.refetchSubText
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 36.dp)
        ) {
            // Same zero guard as the overlay: total=0 gives 0f, and progress=5 of total=20 gives
            // 0.25.
            val averageProgress =
                if (total == 0) 0f else (progress.toFloat() / total.toFloat())
            // weight(1f) lets the bar take whatever width is left after the cancel text and its
            // 12dp start padding.
            LinearProgressIndicator(
                progress = averageProgress,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.primary,
                backgroundColor = MaterialTheme.colors.progressBackground
            )
            // The remembered interaction source with a null indication makes the cancel text
            // clickable without a ripple, and the same source is kept across recompositions.
            Text(
                stringResource(R.string.order_list_refetch_cancel),
                fontSize = 13.dp.dpToSp(),
                color = MaterialTheme.colors.refetchText,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClickCancel
                    )
            )
        }
    }
}
