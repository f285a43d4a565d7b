/*
 * Supplies a reusable body for a cancel button: bold, centered text from the account association
 * cancel string, colored by AppColors.buttonTextColor for the current Material colors. Its
 * RowScope receiver lets it be passed directly as a Button's content.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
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
 * Callers share this one lambda instead of building their own label.
 */
object CancelButtonHolder {
    val cancelButtonContent: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.account_association_cancel_button),
            color = AppColors.buttonTextColor(colors = MaterialTheme.colors),
            textAlign = TextAlign.Center,
            fontSize = 15.dp.dpToSp(),
            fontWeight = FontWeight.Bold
        )
    }
}
