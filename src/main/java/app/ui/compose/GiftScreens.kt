/*
 * Shows a pull-to-refresh list of gifts from a GiftListViewModel. GiftListScreen observes the
 * loading and gifts LiveData and picks either the empty view or GiftListContent. GiftListContent
 * draws one GiftRow per item and turns a row tap into that row's index for the onClick it was
 * given. Each row shows a type icon, the name, the activation date and an optional expiry line,
 * with colours chosen by whether the MaterialTheme is light. The bottom padding depends on the
 * mini player's state.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.GiftType
import jp.alvono.recmusic.model.ItemGift
import jp.alvono.recmusic.ui.viewmodel.GiftListViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch
import app.net.StringUtils
import app.viewmodel2.fetchGiftListCoroutine

@Composable
internal fun GiftListScreen(
    viewModel: GiftListViewModel,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel
) {
    // The initial value true makes the first frame count as loading, so the empty view cannot
    // appear before the first load has reported.
    val isLoading by viewModel.loading.observeAsState(initial = true)

    // The refresh indicator follows isLoading from the view model. A pull sets loadingLiveData and
    // launches fetchGiftListCoroutine in viewModelScope, so the fetch is not tied to this
    // composition.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isLoading),
        onRefresh = {
            viewModel.loadingLiveData.value = true
            viewModel.viewModelScope.launch { fetchGiftListCoroutine(viewModel) }
        },
        swipeEnabled = true,
        indicator = { state, trigger ->
            SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
        }
    ) {
        val gifts by viewModel.gifts.observeAsState()
        // A gifts value that is still null (nothing posted yet) is treated as an empty list.
        val giftList = gifts ?: listOf()

        // The empty view needs both no gifts and loading finished. While a load is running, an
        // empty list still goes to GiftListContent, so the screen stays a list under the refresh
        // indicator.
        if (giftList.isEmpty() && !isLoading) {
            EmptyGiftList()
        } else {
            // Leave room at the bottom for the mini player while it is shown
            val bottomPaddingResource = when {
                // The branches are checked in order, so if isCollapsed and isExpanded were both
                // true, the collapsed height would win.
                mainActivityForPlayerViewModel.isCollapsed.observeAsState(false).value -> R.dimen.mini_player_height
                mainActivityForPlayerViewModel.isExpanded.observeAsState(false).value -> R.dimen.mini_player_video_height
                else -> null
            }

            // The index passed to onClick is the position in giftList, the same list given to
            // GiftSelectAction.
            GiftListContent(
                list = giftList,
                onClick = GiftSelectAction(giftList, viewModel),
                bottomPaddingResource = bottomPaddingResource
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GiftListContent(
    list: List<ItemGift>,
    onClick: (Int) -> Unit,
    bottomPaddingResource: Int?
) {
    // Giving null for the overscroll configuration turns off the overscroll effect for this list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                bottom = bottomPaddingResource?.let {
                    // A null resource gives 0.dp bottom padding. Otherwise the dimension is read
                    // from resources, which must happen inside composition.
                    dimensionResource(it)
                } ?: 0.dp
            ),
            content = {
                itemsIndexed(
                    items = list,
                    itemContent = { index, gift ->
                        GiftRow(
                            gift = gift,
                            onClick = { onClick(index) }
                        )
                    }
                )
            }
        )
    }
}

/**
 * Draws one fixed-height row in three parts: a type icon, a text column that takes the leftover
 * width, and a trailing arrow.
 */
@Composable
fun GiftRow(
    gift: ItemGift,
    onClick: () -> Unit
) {
    // clickable comes before padding in the chain, so the tap area covers the full row width,
    // including the 16dp side padding.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(86.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Image(
            painter = when (gift.giftType) {
                GiftType.IMAGE -> painterResource(id = R.drawable.ic_gift_list_image)
                GiftType.MOVIE -> painterResource(id = R.drawable.ic_gift_list_movie)
                GiftType.MUSIC -> painterResource(id = R.drawable.ic_gift_list_music)
            },
            contentDescription = null,
            modifier = Modifier.size(42.dp),
            colorFilter = ColorFilter.tint(
                color = colorResource(
                    if (MaterialTheme.colors.isLight) {
                        R.color.ic_dark_gray
                    } else {
                        R.color.gift_list_row_body_text
                    }
                )
            )
        )

        Column(
            modifier = Modifier.padding(start = 16.dp).weight(1F, fill = false).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = gift.giftName,
                color = colorResource(
                    if (MaterialTheme.colors.isLight) {
                        R.color.gift_list_row_title_text
                    } else {
                        R.color.gift_list_row_title_text_night
                    }
                ),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The activation date is formatted by StringUtils.formatDate and then put into the
                // gift_activate_date format string.
                GiftText(stringResource(R.string.gift_activate_date, StringUtils.formatDate(gift.activateDate)))

                // A null remainingDays gives no expiry line. A negative value, such as -1, shows
                // the expired label. Zero or more, such as 0 or 5, shows that number through
                // gift_remaining_day.
                val expiredDateText = gift.remainingDays?.let {
                    when {
                        it < 0 -> stringResource(R.string.gift_expired_date, stringResource(R.string.gift_expired))
                        else -> stringResource(R.string.gift_expired_date, stringResource(R.string.gift_remaining_day, it))
                    }
                }
                if (expiredDateText != null) {
                    GiftText(expiredDateText)
                }
            }
        }

        // The arrow uses one fixed tint that does not change with the theme.
        Image(
            painter = painterResource(id = R.drawable.ic_vector_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = colorResource(R.color.xd_gray_minus_2))
        )
    }
}

/**
 * Single-line secondary text with an ellipsis, an 11dp size converted to sp, and a colour that
 * depends on the theme.
 */
@Composable
fun GiftText(
    text: String
) {
    Text(
        text = text,
        color = colorResource(
            if (MaterialTheme.colors.isLight) {
                R.color.gift_list_row_body_text
            } else {
                R.color.gift_list_row_body_text_night
            }
        ),
        fontSize = 11.dp.dpToSp(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Centres EmptyGiftListContent inside a LazyColumn. Because the container is scrollable, the
 * pull-to-refresh gesture can still reach SwipeRefresh when there are no gifts.
 */
@Composable
fun EmptyGiftList() {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = EmptyGiftListContent
    )
}
