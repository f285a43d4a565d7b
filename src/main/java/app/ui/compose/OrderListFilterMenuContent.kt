/*
 * Builds the order list filter menu's Compose content: a column of sort options that shows a check
 * mark on the selected one, and switch rows for two boolean filters. Each section keeps its
 * selection in a remembered MutableState seeded from the view model's
 * orderListFilterMenuRepository, so the first composition shows the stored value and a tap updates
 * the UI at once. Taps write back to that repository and then notify the use case's listener
 * lists, and sort changes also log an analytics event. Options are identified by their localized
 * label text, so a row's text must equal the resource string to be matched.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.settings.SortOrder2
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel
import app.repository.ResourceProviderImpl as ResourceHelper
import app.ui.theme.AppColors

/**
 * One full-width row, 57dp tall, for a sort option. Tapping anywhere on it calls onSelectOption
 * with the row's own text, which the caller uses as the option's identity.
 */
@Composable
internal fun SortOptionRow(
    text: String,
    isSelected: Boolean,
    onSelectOption: (String) -> Unit
) {
    // Passing a remembered source with a null indication makes the row clickable without a ripple;
    // remember keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth()
            .height(57.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onSelectOption(text)
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,

        ) {
        Text(
            text = text,
            fontSize = 14.dp.dpToSp(),
            color = AppColors.textColor(MaterialTheme.colors),
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically),
        )
        // The tinted check icon is drawn only on the selected row; otherwise the weighted text
        // fills the whole width.
        if (isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_item_check_vector),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(40.dp),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary)
            )
        }
    }
}

/**
 * Stacks one SortOptionRow per label and draws a divider above the first row and after each row,
 * so n options give n+1 dividers. Selection is plain string equality: if selectedOption matches no
 * label, no row is checked, and duplicate labels would both be checked.
 */
@Composable
private fun SortOptionColumn(
    textList: List<String>,
    selectedOption: String,
    onSelectOption: (String) -> Unit
) {
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
    ) {
        Divider(
            modifier = Modifier.padding(start = 32.dp, end = 16.dp),
            color = AppColors.dividerColor(MaterialTheme.colors)
        )
        textList.forEach { text ->
            SortOptionRow(
                text = text,
                isSelected = selectedOption == text,
                onSelectOption = { onSelectOption(it) }
            )
            Divider(
                modifier = Modifier.padding(start = 32.dp, end = 16.dp),
                color = AppColors.dividerColor(MaterialTheme.colors)
            )
        }
    }
}

/**
 * A single switch row whose filter is chosen by its label text. The default state is seeded from
 * streamFilter for the streaming label, from notFavoriteFilter for the not-favorite label, and
 * false for any other label. Because remember has no keys, the repository is read only on first
 * composition at this call site.
 */
@Composable
internal fun StreamingFilterSection(
    text: String,
    orderListFilterMenuViewModel: OrderListFilterMenuViewModel,
    filterState: OrderListFilterMenuState = remember {
        OrderListFilterMenuState(
            orderListFilterMenuViewModel = orderListFilterMenuViewModel,
            filterState = mutableStateOf(
                when (text) {
                    ResourceHelper.getString(orderListFilterMenuViewModel.resourceHelper, R.string.ctx_sort_filter_streaming) -> orderListFilterMenuViewModel.orderListUseCase.orderListFilterMenuRepository.streamFilter
                    ResourceHelper.getString(orderListFilterMenuViewModel.resourceHelper, R.string.ctx_sort_filter_not_favorite) -> orderListFilterMenuViewModel.orderListUseCase.orderListFilterMenuRepository.notFavoriteFilter
                    else -> {
                        false
                    }
                }
            )
        )
    }
) {
    // FilterSwitchRow has already stored the new value in the switch state before this runs, so
    // this lambda only persists it and notifies listeners. A label matching neither branch changes
    // the switch and nothing else.
    FilterSwitchRow(
        text = text,
        checked = filterState.filterState,
        onCheckedChange = { value ->
            val viewModel = filterState.orderListFilterMenuViewModel
            when (text) {
                // The streaming label writes through setShuffleOn and then calls onSyncStarted on
                // each orderSyncListeners entry, in list order.
                ResourceHelper.getString(viewModel.resourceHelper, R.string.ctx_sort_filter_streaming) -> {
                    val useCase = viewModel.orderListUseCase
                    useCase.orderListFilterMenuRepository.setShuffleOn(value)
                    for (listener in useCase.orderSyncListeners) {
                        listener.onSyncStarted()
                    }
                }
                // The not-favorite label writes through setRepeatOn and then calls onSyncFinished
                // on each orderSyncListeners entry.
                ResourceHelper.getString(
                    viewModel.resourceHelper,
                    R.string.ctx_sort_filter_not_favorite
                ) -> {
                    val useCase = viewModel.orderListUseCase
                    useCase.orderListFilterMenuRepository.setRepeatOn(value)
                    for (listener in useCase.orderSyncListeners) {
                        listener.onSyncFinished()
                    }
                }
            }
        }
    )
}

/**
 * Bold 16-size heading with a 24dp top gap that sits above a filter or sort section.
 */
@Composable
internal fun FilterSectionTitle(title: String) {
    Text(
        text = title,
        fontWeight = FontWeight.Bold,
        fontSize = 16.dp.dpToSp(),
        color = AppColors.textColor(MaterialTheme.colors),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 16.dp)
    )
}

/**
 * The default state starts from the label of the repository's current sortRule, resolved through
 * its labelRes. It is remembered without keys, so later changes to the repository do not reseed
 * it.
 */
@Composable
internal fun SortMenuSection(
    textOptions: List<String>,
    orderListFilterMenuViewModel: OrderListFilterMenuViewModel,
    sortOrderMenuState: SortOrderMenuState = remember {
        SortOrderMenuState(
            viewModel = orderListFilterMenuViewModel,
            selectedSortOrder = mutableStateOf(
                ResourceHelper.getString(
                    orderListFilterMenuViewModel.resourceHelper,
                    orderListFilterMenuViewModel.orderListUseCase.orderListFilterMenuRepository.sortRule.labelRes
                )
            ),
        )
    }
) {
    // The selected label is stored first, so the check mark moves on the next recomposition. The
    // label is then mapped back to a SortOrder2 by comparing it with each resource string. A label
    // that matches none of them falls back to PURCHASE_DATA_ASC, while the state keeps the tapped
    // label.
    SortOptionColumn(
        textList = textOptions, selectedOption = sortOrderMenuState.selectedSortOrder.value,
        onSelectOption = { selectedString ->
            sortOrderMenuState.selectedSortOrder.value = selectedString

            val sortOrder = when (selectedString) {
                ResourceHelper.getString(sortOrderMenuState.viewModel.resourceHelper, R.string.ctx_sort_filter_purchase_date_asc) -> SortOrder2.PURCHASE_DATA_ASC
                ResourceHelper.getString(sortOrderMenuState.viewModel.resourceHelper, R.string.ctx_sort_filter_purchase_date_desc) -> SortOrder2.PURCHASE_DATA_DESC
                ResourceHelper.getString(sortOrderMenuState.viewModel.resourceHelper, R.string.ctx_sort_filter_album) -> SortOrder2.ALBUM
                ResourceHelper.getString(sortOrderMenuState.viewModel.resourceHelper, R.string.ctx_sort_filter_artist) -> SortOrder2.ARTIST
                else -> SortOrder2.PURCHASE_DATA_ASC
            }

            val useCase = sortOrderMenuState.viewModel.orderListUseCase
            useCase.orderListFilterMenuRepository.sortRule = sortOrder
            for (listener in useCase.orderHistoryListeners) {
                // Listeners are notified only after sortRule is assigned, so any listener reading
                // the repository sees the new order.
                listener.onOrderHistoryChanged()
            }

            val sortOrderForAnalytics =
                when (sortOrder) {
                    // This when produces a value and has no else branch, so each SortOrder2 value
                    // needs its own fixed label here for the code to compile.
                    SortOrder2.PURCHASE_DATA_ASC -> "購入日順（古い順）"
                    SortOrder2.PURCHASE_DATA_DESC -> "購入日順（新しい順）"
                    SortOrder2.ALBUM -> "アルバム名順"
                    SortOrder2.ARTIST -> "アーティスト名順"
                }
            sortOrderMenuState.viewModel.firebaseAnalyticsHelper.logEvent2(
                eventNameKey = UiEvent.ORDER_HISTORY_LIST_SORT,
                param1Key = BundleKey.screenId,
                param1Value = ScreenNames.getScreenId("購入履歴一覧"),
                param2Key = BundleKey.sortCondition,
                param2Value = sortOrderForAnalytics
            )
        }
    )
}

/**
 * Label plus switch row; the label's weight(1f) pushes the switch to the end. The checked state is
 * owned by the caller and written here before onCheckedChange runs, so the callback and the UI
 * agree on the value.
 */
@Composable
internal fun FilterSwitchRow(
    text: String,
    checked: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit
) {
    val size = remember { mutableStateOf(IntOffset.Zero) }
    Row(
        Modifier
            .fillMaxWidth()
            .height(57.dp)
            .padding(horizontal = 16.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = text,
            color = AppColors.textColor(MaterialTheme.colors),
            fontSize = 14.dp.dpToSp(),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start,
        )
        // Only the checked thumb colour is overridden with the theme primary; every other switch
        // colour comes from SwitchDefaults.
        Switch(
            checked = checked.value,
            onCheckedChange = { value ->
                checked.value = value
                onCheckedChange(value)
            },
            modifier = Modifier.onPlaced { coords ->
                with(coords.size) {
                    size.value = IntOffset(0, height)
                }
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary
            ),
        )
    }
}
