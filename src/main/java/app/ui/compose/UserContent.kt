package app.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

/**
 * Label of the linked-account screen's button, whose event opens the unlink confirmation; styled
 * like the link screen's button label.
 */
@Composable
internal fun UserContent() {
    Text(
        text = stringResource(R.string.dialog_title_logout_tower_connect),
        color = AppColors.buttonTextColor(MaterialTheme.colors),
        fontSize = 15.dp.dpToSp(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
