/*
 * Draws a list with an overlaid index bar whose slots jump the list to matching rows. Touches on
 * the bar go through updateSelectedIndex, which maps the finger's height onto a slot, shows that
 * slot's text in a fading AnimationText overlay and hands the slot to scrollMainListBasedOnIndex.
 * That function asks predicate for a row position and scrolls itemsListState there. In the other
 * direction, when the main list comes to rest, scrollToIndex picks the bar slot to highlight.
 * Remembered MutableState flags, passed by reference to the top-level helpers, coordinate these
 * two directions.
 */
package app.ui.compose

import android.os.Build
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * predicate maps an index entry to the position of its first row in the main list, or to a
 * negative number when it has none. indexedItemContent receives each entry, whether it is the
 * selected slot, and whether the last selection found a row.
 */
@RequiresApi(Build.VERSION_CODES.N)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun <T> IndexedLazyColumn(
    indices: List<T>,
    itemsListState: LazyListState,
    modifier: Modifier = Modifier,
    indexModifier: Modifier = Modifier,
    predicate: (T) -> Int,
    scrollToIndex: (() -> Int)? = null,
    settings: IndexedLazyColumnsSettings = IndexedLazyColumnsSettings(),
    lazyColumnContent: @Composable () -> Unit,
    indexedItemContent: @Composable ((T, Boolean, Boolean) -> Unit),
    onTouchDown: () -> Unit = {}
) {
    // The touch handlers run outside composition, so their scroll coroutines are launched from
    // this scope.
    val scope = rememberCoroutineScope()
    // This is a separate state for the bar, and it is not itemsListState: the idle-sync effect
    // moves it, and the block at the top of the bar's Column reads it.
    val indexListState = rememberLazyListState()

    // Set while indexListState is scrolling, so that the end of that scroll is handled once.
    val isScrollTextPending = remember { mutableStateOf(false) }
    // Every touch on the bar and the bar-scroll handler clear this flag, and the main-list effect
    // sets it back to true. As a result, the first effect run after a touch skips the
    // scrollToIndex sync.
    val isScrollReady = remember { mutableStateOf(true) }
    // One-shot veto: the scrollToIndex sync clears it so the bar move it causes does not scroll
    // the main list again, and it is restored after that bar scroll is handled.
    val isIndexAllowed = remember { mutableStateOf(true) }
    val selectedIndex = remember { mutableStateOf(0) }
    // False when predicate found no row for the last chosen slot; every slot receives it.
    val hasMatch = remember { mutableStateOf(true) }
    // An empty string means no overlay is composed.
    val indexText = remember { mutableStateOf("") }
    val isIndexTextVisible = remember { mutableStateOf(false) }
    // Pixel height of the bar, needed to turn a touch y into a slot.
    val indexListHeight = remember { mutableStateOf(0) }

    Box(
        modifier = modifier,
        contentAlignment = settings.indicesPosition,
    ) {
        lazyColumnContent()

        // Keyed on Unit inside this branch, the effect restarts each time the main list goes from
        // scrolling to idle, and also on first composition. This happens because the branch leaves
        // and re-enters composition.
        if (!itemsListState.isScrollInProgress) {
            LaunchedEffect(Unit) {
                if (isScrollReady.value && scrollToIndex != null) {
                    // Cleared before the bar is moved, so that the bar-scroll handler below does
                    // not turn this programmatic move into a main-list scroll.
                    isIndexAllowed.value = false
                    val posIndicesList = scrollToIndex()
                    indexListState.scrollToItem(posIndicesList)
                    selectedIndex.value = posIndicesList
                    isScrollReady.value = true
                    return@LaunchedEffect
                }
                isScrollReady.value = true
            }
        }

        // The overlay stays composed only while text is set; AnimationText's onExit clears it 500
        // ms after the last change.
        if (indexText.value != "") {
            AnimationText(text = indexText, visible = isIndexTextVisible, onExit = {
                indexText.value = ""
            }, modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center))
        }

        // With zero or one entry there is nothing to jump between, so no bar is drawn; this also
        // keeps updateSelectedIndex from reading an empty list.
        if (indices.count() > 1) {
            Column(
                modifier = indexModifier
                    .onSizeChanged { intSize ->
                        indexListHeight.value = intSize.height
                    }
                    .pointerInteropFilter { e ->
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // x is relative to the bar, so touches at or left of its left edge
                                // are ignored.
                                if (e.x > 0.0f) {
                                    updateSelectedIndex(
                                        onTouchDown,
                                        isScrollReady,
                                        isIndexTextVisible,
                                        indexListHeight,
                                        indices,
                                        indexText,
                                        hasMatch,
                                        scope,
                                        predicate,
                                        itemsListState,
                                        selectedIndex,
                                        e.y,
                                        true
                                    )
                                }
                            }
                            // UP and MOVE take the same path as DOWN but without onTouchDown, so
                            // that callback fires once per gesture.
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                                if (e.x > 0.0f) {
                                    updateSelectedIndexOnMove(
                                        onTouchDown,
                                        isScrollReady,
                                        isIndexTextVisible,
                                        indexListHeight,
                                        indices,
                                        indexText,
                                        hasMatch,
                                        scope,
                                        predicate,
                                        itemsListState,
                                        selectedIndex,
                                        e.y
                                    )
                                }
                            }
                        }
                        // Returning true for every event, including ignored ones, consumes the
                        // whole gesture for the bar.
                        return@pointerInteropFilter true
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Runs during composition once a bar scroll has ended. The last visible bar row
                // becomes the slot used to scroll the main list, unless isIndexAllowed vetoes it
                // for this one time.
                if (!indexListState.isScrollInProgress && isScrollTextPending.value) {
                    val posIndicesList =
                        indexListState.layoutInfo.visibleItemsInfo.last().index
                    isScrollReady.value = false
                    hasMatch.value = true
                    if (isIndexAllowed.value) {
                        hasMatch.value =
                            scrollMainListBasedOnIndex(
                                scope,
                                predicate,
                                indices,
                                itemsListState,
                                selectedIndex,
                                posIndicesList
                            )
                    }
                    isIndexAllowed.value = true
                    isScrollTextPending.value = false
                } else if (indexListState.isScrollInProgress) {
                    isScrollTextPending.value = true
                }
                // Each slot gets weight 1f, so all slots are equally tall; updateSelectedIndex
                // relies on this when it divides the height by the entry count.
                for (i in indices.indices) {
                    Box(
                        modifier = Modifier
                            .weight(1f, true)
                            .align(alignment = Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center,
                    ) {
                        indices.getOrNull(i)?.let {
                            indexedItemContent(it, i == selectedIndex.value, hasMatch.value)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fades in a 60 dp rounded square showing text, and hides it once the text has stayed unchanged
 * for 500 ms; showing it is left to the caller through visible.
 */
@Composable
fun AnimationText(
    text: State<String>,
    visible: MutableState<Boolean>,
    onExit: () -> Unit,
    modifier: Modifier = Modifier
) {
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut()
    ) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(
                        colorResource(id = R.color.index_bar_background).copy(alpha = 0.8f),
                        RoundedCornerShape(5.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text.value,
                    color = colorResource(id = R.color.index_bar_text),
                    fontSize = 36.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    // Keyed on the text, so each new letter during a drag cancels the pending timer and starts a
    // fresh 500 ms wait.
    LaunchedEffect(text.value) {
        delay(500)
        visible.value = false
        onExit()
    }
}

/**
 * Variant for move and up events: it does the same mapping as updateSelectedIndex with
 * event_action_down false, so onTouchDown is not called.
 */
fun <T> updateSelectedIndexOnMove(
    onTouchDown: () -> Unit,
    isScrollReady: MutableState<Boolean>,
    isIndexTextVisible: MutableState<Boolean>,
    indicesListHeight: MutableState<Int>,
    indices: List<T>,
    indexText: MutableState<String>,
    hasMatch: MutableState<Boolean>,
    scope: CoroutineScope,
    predicate: (T) -> Int,
    indexListState: LazyListState,
    selectedIndex: MutableState<Int>,
    eventPosition: Float
) = updateSelectedIndex(
    onTouchDown,
    isScrollReady,
    isIndexTextVisible,
    indicesListHeight,
    indices,
    indexText,
    hasMatch,
    scope,
    predicate,
    indexListState,
    selectedIndex,
    eventPosition,
    false
)


/**
 * Handles one touch on the bar. It marks a touch in progress, shows the overlay and picks the slot
 * under eventPosition. It then scrolls indexListState, which is the main list at the call sites,
 * through scrollMainListBasedOnIndex and stores whether a row matched.
 */
fun <T> updateSelectedIndex(
    onTouchDown: () -> Unit,
    isScrollReady: MutableState<Boolean>,
    isIndexTextVisible: MutableState<Boolean>,
    indicesHeight: MutableState<Int>,
    indices: List<T>,
    indexText: MutableState<String>,
    hasMatch: MutableState<Boolean>,
    scope: CoroutineScope,
    predicate: (T) -> Int,
    indexListState: LazyListState,
    selectedIndex: MutableState<Int>,
    eventPosition: Float,
    event_action_down: Boolean = false
) {
    if (event_action_down) onTouchDown.invoke()

    // Clearing isScrollReady makes the next main-list idle effect skip the scrollToIndex sync, so
    // the slot the user picked stays highlighted.
    isScrollReady.value = false
    isIndexTextVisible.value = true

    val listHeight = indicesHeight.value.toFloat()
    val indicesCount = indices.count()

    // Map the touch position onto one of the equally tall index slots
    var index = 0
    // Example: a height of 520 px with 26 entries gives 20 px slots. A y of 105 maps to slot 5, a
    // y of 520 or more maps to slot 25, and a y of 0 or less, as when dragging above the top,
    // stays at 0. With a height of 0, any positive y goes to the last slot.
    if (indicesCount >= 1 && eventPosition > 0.0f) {
        index = if (eventPosition >= listHeight)
            indicesCount - 1
        else
            (eventPosition / (listHeight / indicesCount)).toInt()
    }

    // The overlay shows the entry's toString.
    val textToShow = indices.getOrNull(index).toString()
    indexText.value = textToShow
    hasMatch.value = scrollMainListBasedOnIndex(
        scope,
        predicate,
        indices,
        indexListState,
        selectedIndex,
        index
    )
}

/**
 * Asks predicate for the main-list position of indices[index], so index must lie within indices.
 * Example: if predicate returns 42, the list jumps to row 42 and true is returned; if it returns
 * -1, no scroll happens and false is returned.
 */
fun <T> scrollMainListBasedOnIndex(
    scope: CoroutineScope,
    predicate: (T) -> Int,
    indices: List<T>,
    indexListState: LazyListState,
    selectedIndex: MutableState<Int>,
    index: Int
): Boolean {
    val posIndicesList = predicate(indices[index])
    // The result is returned at once, before the launched scroll has run. selectedIndex changes
    // only after scrollToItem finishes, and it changes even when nothing matched, so the slot is
    // highlighted either way.
    scope.launch {
        if (posIndicesList >= 0) {
            indexListState.scrollToItem(posIndicesList)
        }
        selectedIndex.value = index
    }
    return posIndicesList >= 0
}
