/*
 * Draws a full-width, centre-aligned 14-size text in the palette's medium-emphasis empty-title
 * colour.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Centred message shown as the only item of a list that has no entries.
 */
@Composable
fun EmptyMessage(text: String) {
    // The 32dp vertical padding is the message's only spacing above and below.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        color = AppColors.emptyTitleColor(MaterialTheme.colors),
        fontSize = 14.dp.dpToSp(),
        textAlign = TextAlign.Center
    )
}
