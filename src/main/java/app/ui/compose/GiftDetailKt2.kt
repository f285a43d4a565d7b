/*
 * Renders a gift's detail screen in Compose. GiftDetailScreen observes the view model's loading
 * flag and gift LiveData, wraps the content in a pull-to-refresh container, and picks a dimension
 * resource from the player view model's collapsed and expanded states. The gift and that resource
 * go to GiftDetailList, which builds a lazy list with the overscroll effect turned off.
 * GiftDetailItem shows a name, an expiry date and either an expiry notice or a description, which
 * uses ExpandableText to clip and expand long text.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.annotation.DimenRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.ui.theme.secondaryText
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.viewmodel2.GiftDetailViewModel
import app.net.StringUtils
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.GiftDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Shared 16 dp value, used for the list's side padding and also as vertical spacing in
 * GiftDetailItem.
 */
val HorizontalPadding = 16.dp

/**
 * Example with maxLines 3 and text that wraps to 5 lines: the first layout clips at 3 and reports
 * overflow, so a down arrow appears over the bottom-end corner. A tap sets isExpanded, the limit
 * becomes Int.MAX_VALUE and all 5 lines show. Overflow then reads false, but isExpanded keeps an
 * up arrow shown, and tapping it restores the 3-line limit.
 */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryVariant,
    fontSize: TextUnit = 10.dp.dpToSp(),
    maxLines: Int = 3, // 最大で表示する行数
) {
    val isExpanded = remember { mutableStateOf(false) }
    // Rewritten on every text layout, so it always reflects the current limit and reads false once
    // the limit is lifted.
    val isOverflow = remember { mutableStateOf(false) }
    // The limit actually passed to Text; only the effect below changes it.
    var displayLength by remember { mutableStateOf(maxLines) }
    val canClick = isOverflow.value || isExpanded.value
    // Keyed on isExpanded, so it runs on first composition and again on each toggle.
    LaunchedEffect(isExpanded.value) {
        displayLength = if (isExpanded.value) Int.MAX_VALUE else maxLines
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Box {
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                overflow = TextOverflow.Clip,
                maxLines = displayLength,
                onTextLayout = {
                    isOverflow.value = it.hasVisualOverflow // テキストが指定行数を超えならtrue
                }
            )

            // The down arrow is drawn only while the text is clipped and not expanded; the outer
            // check alone would also pass when expanded.
            if (isOverflow.value || isExpanded.value) {
                if (!isExpanded.value) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_vector_arrow_info_under),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(48.dp, 24.dp)
                            .clickable(enabled = canClick, onClick = {
                                isExpanded.value = !isExpanded.value
                            })
                    )
                }
            }
        }
        // The up arrow sits in the Column below the Box, so it appears under the full text rather
        // than over it.
        if (isExpanded.value) {
            Image(
                painter = painterResource(id = R.drawable.ic_vector_arrow_info_over),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp, 24.dp)
                    .offset(x = 12.dp)
                    .clickable(enabled = canClick, onClick = {
                        isExpanded.value = !isExpanded.value
                    })
            )
        }
    }
}

@Composable
fun GiftDetailScreen(
    viewModel: GiftDetailViewModel,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel
) {
    // Reads false until the LiveData delivers, so the refresh indicator starts hidden.
    val loading by viewModel.loading.observeAsState(initial = false)

    // The refresh state follows loading; pulling refetches with false as the argument.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = loading),
        onRefresh = {
            viewModel.fetchGiftDetail(false)
        },
        swipeEnabled = true
    ) {
        // Nothing is drawn inside the refresh container while the gift is null.
        val giftDetail = viewModel.giftLiveData.observeAsState().value
        if (giftDetail != null) {
            val isCollapsed by mainActivityForPlayerViewModel.isCollapsed.observeAsState(initial = false)
            // The second state is only observed while the player is not collapsed
            val bottomPadding = if (isCollapsed) {
                R.dimen.mini_player_height
            } else {
                val isExpanded by mainActivityForPlayerViewModel.isExpanded.observeAsState(initial = false)
                if (isExpanded) R.dimen.mini_player_video_height else null
            }
            GiftDetailList(
                giftDetail = giftDetail,
                onClick = GiftContentSelectLambda(viewModel),
                selectedIndex = bottomPadding
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GiftDetailList(
    giftDetail: GiftDetail,
    count: Int = 2,
    onClick: (index: Int) -> Unit,
    @DimenRes selectedIndex: Int?
) {
    // Providing null turns off the overscroll effect for the list inside.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Items come from GiftListContent3. The padding leaves 32 dp above the first item and 8 dp
        // below the last.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = GiftListContent3(gift = giftDetail, selectedIndex = selectedIndex, count = count, onClick = onClick),
            contentPadding = PaddingValues(
                start = HorizontalPadding,
                top = 32.dp,
                end = HorizontalPadding,
                bottom = 8.dp,
            ),
        )
    }
}

@Composable
fun GiftDetailItem(giftDetail: GiftDetail) {
    Column(
        verticalArrangement = Arrangement.spacedBy(HorizontalPadding),
        horizontalAlignment = Alignment.Start
    ) {

        // The light theme uses the title color, and the dark theme uses the night description
        // color for the name.
        val colorRes = if (MaterialTheme.colors.isLight) {
            R.color.gift_detail_title_text
        } else {
            R.color.gift_detail_description_text_night
        }

        Text(
            text = giftDetail.giftName,
            color = colorResource(id = colorRes),
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Bold
        )

        val text = stringResource(
            id = R.string.gift_expired_date,
            StringUtils.formatDate(giftDetail.expireDate)
        )

        // This 16 dp bottom padding adds to the Column's 16 dp spacing, giving 32 dp between the
        // date and the next text.
        Text(
            modifier = Modifier.padding(bottom = HorizontalPadding),
            text = text,
            color = colorResource(id = R.color.gift_detail_expire_date_text),
            fontSize = 13.dp.dpToSp()
        )

        // Expired gifts show a fixed notice, so the expandable description appears only for gifts
        // that are still valid.
        if (giftDetail.isExpired) {
            Text(
                text = stringResource(id = R.string.gift_expired_description),
                color = MaterialTheme.colors.secondaryText(),
                fontSize = 13.dp.dpToSp()
            )
        } else {
            ExpandableText(
                modifier = Modifier.padding(bottom = 32.dp),
                text = giftDetail.description,
                color = MaterialTheme.colors.secondaryText(),
                fontSize = 13.dp.dpToSp()
            )
        }
    }
}
