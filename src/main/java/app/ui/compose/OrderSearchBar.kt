/*
 * Provides a search field whose text comes from a State supplied by the caller and whose edits go
 * to the view model's searchQuery. searchBar places the field on the theme background, centers it
 * horizontally and supplies a remembered interaction source. searchTextField wraps the field in a
 * top-aligned column and renders it as a single-line AccountTextField with rounded corners and no
 * underline.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import app.ui.theme.AppColors

@Composable
fun searchBar(
    viewModel: OrderListViewModel,
    searchWord: State<String>,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.background)
    ) {
        // Each edit is assigned to searchQuery.value, and the field displays searchWord.value, so
        // typed text appears only when searchWord reflects the new query.
        searchTextField(
            state = searchWord,
            onSearchWordValueChanged = {
                viewModel.searchQuery.value = it
            },
            searchWordInteractionSource = remember {
                // remember keeps the same interaction source across recompositions, so the field's
                // focus and press state are not lost.
                MutableInteractionSource()
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
        )
    }
}

@Composable
fun searchTextField(
    state: State<String>,
    onSearchWordValueChanged: (String) -> Unit,
    searchWordInteractionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Transparent indicator colors remove the underline in the focused, unfocused and disabled
        // states. clip comes before background, so the fill is drawn with 6dp rounded corners
        // within the 36dp height. The text style sets only the onSurface color, and its other
        // values stay at their defaults.
        AccountTextField(
            value = state.value,
            onValueChange = {
                onSearchWordValueChanged(it)
            },
            placeholder = SearchPlaceholderContents.placeholderContent,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.searchFieldBackground(MaterialTheme.colors)),
            contentPadding = PaddingValues(5.dp),
            singleLine = true,
            textStyle = TextStyle(
                color = MaterialTheme.colors.onSurface
            ),
            enabled = true,
            interactionSource = searchWordInteractionSource,
        )
    }
}
