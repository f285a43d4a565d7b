/*
 * Supplies shared Compose building blocks for gift and track lists. The icon buttons share a 40 dp
 * width with 2 dp side padding, are tinted only when enabled, and carry a test tag built by
 * testTag so UI automation can find them by resource id. The LazyListScope helpers add lazy items:
 * gridItems packs a flat list into one item per row, and spacerItem adds an item only when given a
 * dimension.
 */
package app.ui.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.iconClickable
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

@Composable
fun GiftListDivider(padding: Dp = 16.dp) {
    Divider(
        modifier = Modifier.padding(horizontal = padding),
        color = colorResource(
            id = if (MaterialTheme.colors.isLight) {
                // Light themes use the day color, and any dark theme switches to the night
                // resource.
                R.color.gift_list_divider
            } else {
                R.color.gift_list_divider_night
            },
        ),
        thickness = 1.dp,
        startIndent = 0.dp
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MenuButton(
    modifier: Modifier,
    menuInteractionSource: MutableInteractionSource,
    enabled: Boolean,
    onClickMenu: () -> Unit
) {
    // enabled is read only for the tint, and clicks reach onClickMenu through iconClickable either
    // way.
    Icon(
        painter = painterResource(id = R.drawable.ic_three_point_reader_vector),
        contentDescription = null,
        modifier = modifier
            .width(40.dp)
            .padding(start = 2.dp, end = 2.dp)
            .iconClickable(
                interactionSource = menuInteractionSource,
                onClick = onClickMenu
            )
            .semantics {
                // Exposes testTag as a resource id, which is why this function opts into
                // ExperimentalComposeUiApi.
                testTagsAsResourceId = true
                testTag = "icon_menu".testTag()
            },
        tint = if (enabled) AppColors.iconTint(MaterialTheme.colors) else Color.Unspecified
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FavoriteButton(
    modifier: Modifier,
    isFavorite: Boolean,
    favoriteInteractionSource: MutableInteractionSource,
    enabled: Boolean,
    onClickFavorite: () -> Unit
) {
    val favoriteIcon =
        if (isFavorite) painterResource(id = R.drawable.ic_track_favorite_on_vector) else painterResource(
            id = R.drawable.ic_track_favorite_off_vector
        )

    // indication = null removes the visual press feedback, while the shared interaction source
    // still receives the press interactions.
    Icon(
        painter = favoriteIcon,
        contentDescription = null,
        modifier = modifier
            .width(40.dp)
            .padding(start = 2.dp, end = 2.dp)
            .clickable(
                interactionSource = favoriteInteractionSource,
                indication = null
            ) {
                onClickFavorite()
            }
            .semantics {
                testTagsAsResourceId = true
                // The tag changes with isFavorite, so a test can tell the two states apart by id.
                testTag = if (isFavorite) "icon_favorite".testTag() else "icon_not_favorite".testTag()
            },
        tint = if (enabled) (if (isFavorite) AppColors.selectedIconTint(MaterialTheme.colors) else AppColors.iconTint(MaterialTheme.colors)) else Color.Unspecified
    )
}

@Composable
fun Dp.dpToSp(): TextUnit {
    return with(LocalDensity.current) {
        this@dpToSp.toSp()
    }
}

// Builds the full resource id used as test tag when test tags are exposed as resource ids.
fun String?.testTag(): String {
    // The receiver goes through a string template, so a null receiver ends the id with "null".
    return "jp.alvono.recmusic:id/$this"
}

fun <T> LazyListScope.gridItems(
    data: List<T>,
    columns: Int,
    modifier: Modifier,
    horizontalArrangement: Arrangement.HorizontalOrVertical,
    itemContent: @Composable (T) -> Unit
) {
    // Row count is size divided by columns, rounded up: 7 items in 3 columns give (7 - 1) / 3 + 1
    // = 3 rows, and an empty list gives 0. columns must be positive. Each row's key is its row
    // index.
    val size = data.size
    // One lazy item per row of `columns` entries.
    items(
        count = if (size == 0) 0 else (size - 1) / columns + 1,
        key = { it }
    ) { rowIndex ->
        Row(modifier = modifier, horizontalArrangement = horizontalArrangement) {
            for (columnIndex in 0 until columns) {
                val itemIndex = rowIndex * columns + columnIndex
                // Only the last row can be short: with 7 items and 3 columns, row 2 covers indices
                // 6 to 8 and draws only index 6.
                if (itemIndex < size) {
                    itemContent(data[itemIndex])
                }
            }
        }
    }
}

fun LazyListScope.spacerItem(@DimenRes height: Int?) {
    // A null height adds no lazy item at all, so callers can pass an optional dimension directly.
    if (height != null) {
        item {
            Spacer(modifier = Modifier.height(dimensionResource(id = height)))
        }
    }
}
