/*
 * Supplies the account screen's label slots as ready-made composable lambdas. Each public property
 * wraps a private singleton object that implements the composable function type, and these objects
 * render themed Text from string resources. The lambdas are built once when the object
 * initializes, so every caller receives the same instances.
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
 * アカウント画面共有コンポーザブルスロット定義.
 */
internal object AccountComposables {

    internal val emailLabel:
            @Composable () -> Unit = { EmailLabel() }

    internal val passwordLabel:
            @Composable () -> Unit = { PasswordLabel() }

    /**
     * Passes the receiving RowScope on as an explicit argument, because the object implements a
     * plain one-parameter function type rather than an extension lambda.
     */
    internal val associationButtonLabel:
            @Composable RowScope.() -> Unit = { AssociationButtonLabel(this) }

    private object EmailLabel : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // Colour comes from the current MaterialTheme colours at composition time, so a theme
            // change recolours the label.
            Text(
                text = stringResource(R.string.account_email),
                color = AppColors.textColor(MaterialTheme.colors),
                fontSize = 14.dp.dpToSp()
            )
        }
    }

    private object PasswordLabel : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(
                text = stringResource(R.string.account_password),
                color = AppColors.textColor(MaterialTheme.colors),
                fontSize = 14.dp.dpToSp()
            )
        }
    }

    private object AssociationButtonLabel : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Text(
                text = stringResource(R.string.account_association_button),
                color = AppColors.buttonTextColor(MaterialTheme.colors),
                fontSize = 15.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
