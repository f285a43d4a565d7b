/*
 * Supplies placeholder content for a text field: the order_list_search_placeholder string at a 14
 * dp based font size, in the theme's placeholder colour. It is held as one stored lambda in an
 * object, so the same instance is reused.
 */
package app.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.placeholderTextColor
import jp.alvono.recmusic.R

internal object SearchPlaceholderContents {

    val placeholderContent: @Composable () -> Unit = {
        val colors = MaterialTheme.colors
        val sp = 14.dp.dpToSp()
        val label = stringResource(R.string.order_list_search_placeholder)
        Text(
            text = label,
            color = colors.placeholderTextColor,
            fontSize = sp,
        )
    }
}
