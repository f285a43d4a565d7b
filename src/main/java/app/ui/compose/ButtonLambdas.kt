package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import jp.alvono.recmusic.R
import app.ui.theme.AppColors as ThemeColors

/**
 * The labels are held in lambda instances created once and shared, with no captured state to
 * track.
 */
object ButtonLambdas {
    val closeButtonLambda = composableLambdaInstance(
        -1889913724,
        false,
        CloseButtonLabel
    )
    val reloadButtonLambda = composableLambdaInstance(
        1996996344,
        false,
        ReloadButtonLabel
    )

    /**
     * Bits 0x51 of changed set to 16 mean the parameters are unchanged, so recomposition can be
     * skipped when the composer allows it.
     */
    object CloseButtonLabel : (RowScope, Composer, Int) -> Unit {
        override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
            // Either a changed parameter or a composer that isn't skipping forces the text to be
            // drawn again.
            if (changed and 0x51 != 16 || !composer.skipping) {
                Text(
                    text = StringResources_androidKt.stringResource(
                        R.string.dialog_button_close,
                        composer,
                        0
                    ),
                    color = ThemeColors.outlinedButtonTextColor(MaterialTheme.getColors(composer, 8), composer),
                    fontSize = dpToSp(Dp(14f), composer),
                    fontWeight = FontWeight.Bold
                )
            } else composer.skipToGroupEnd()
        }
    }

    /**
     * This label has the same skip logic as the close label; only the string and a fixed color
     * resource differ.
     */
    object ReloadButtonLabel : (RowScope, Composer, Int) -> Unit {
        override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
            if (changed and 0x51 != 16 || !composer.skipping) {
                Text(
                    text = StringResources_androidKt.stringResource(
                        R.string.web_view_button_reload,
                        composer,
                        0
                    ),
                    color = ColorResources_androidKt.colorResource(
                        R.color.xd_gray_plus_8,
                        composer,
                        0
                    ),
                    fontSize = dpToSp(Dp(14f), composer),
                    fontWeight = FontWeight.Bold
                )
            } else composer.skipToGroupEnd()
        }
    }
}
