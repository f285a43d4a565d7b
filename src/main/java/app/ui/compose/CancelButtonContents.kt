/*
 * Supplies the content slot for a cancel button: a bold, centred label read from string resources,
 * padded 20 dp sideways and 4 dp vertically, in the theme's button text colour. It is one stored
 * lambda in an object, so every caller gets the same instance, and its RowScope receiver matches
 * the content parameter of Material buttons.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.buttonTextColor
import jp.alvono.recmusic.R

internal object CancelButtonContents {

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        val colors = MaterialTheme.colors
        val sp = 15.dp.dpToSp()
        val label = stringResource(R.string.dialog_button_cancel)
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            color = colors.buttonTextColor,
            fontSize = sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
