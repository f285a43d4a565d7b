/*
 * Supplies the bold 14-unit text labels for close and reload buttons as row-content lambdas. Each
 * val wraps a singleton label object and hands it its RowScope receiver, so the label can be
 * passed wherever a button's RowScope content is expected.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R
import app.ui.theme.AppColors as ThemeColors

object ButtonLambdas {
    /**
     * Built once along with the object, so every caller shares this same lambda instance.
     */
    val closeButtonLambda: @Composable RowScope.() -> Unit = { CloseButtonLabel(this) }
    val reloadButtonLambda: @Composable RowScope.() -> Unit = { ReloadButtonLabel(this) }

    object CloseButtonLabel : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(rowScope: RowScope) {
            // The color is read from the current MaterialTheme colors, so this label follows theme
            // changes.
            Text(
                text = stringResource(R.string.dialog_button_close),
                color = ThemeColors.outlinedButtonTextColor(MaterialTheme.colors),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Same as the close label; only the string and a fixed color resource differ.
     */
    object ReloadButtonLabel : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(rowScope: RowScope) {
            Text(
                text = stringResource(R.string.web_view_button_reload),
                color = colorResource(R.color.xd_gray_plus_8),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
