/*
 * Holds one composable lambda that shows the profile name hint in the theme's hint colour at 15 dp
 * converted to sp. As an object property, the same lambda instance is always reused.
 */
package app.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

internal object ProfileEditHints {
    val composableLambda: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.profile_edit_hint_name),
            color = AppColors.hintText(MaterialTheme.colors),
            fontSize = 15.dp.dpToSp()
        )
    }
}
