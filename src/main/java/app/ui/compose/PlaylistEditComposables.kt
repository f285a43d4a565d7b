/*
 * Supplies the playlist edit screen's two field hints and its close icon as composable function
 * objects. Ready-made lambdas that call them are held as fields of one object. Both hints share
 * the same colour from AppColors.internal and a 14dp size converted to sp, differing only in their
 * string resource.
 */
package app.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R
import app.ui.theme.AppColors

internal object PlaylistEditComposables {
    /**
     * Each lambda is created once with this object and just calls its matching composable object.
     * Callers therefore receive the same instance every time instead of building a new lambda.
     */
    val hintNameLambda: @Composable () -> Unit = { PlaylistNameHintText() }
    val hintDescriptionLambda: @Composable () -> Unit = { PlaylistDescriptionHintText() }
    val closeIconLambda: @Composable () -> Unit = { CloseIconComposable() }

    /**
     * Is the placeholder text for the playlist name field.
     */
    object PlaylistNameHintText : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(
                text = stringResource(R.string.edit_my_playlist_hint_name),
                color = AppColors.internal(MaterialTheme.colors),
                fontSize = 14.dp.dpToSp()
            )
        }
    }

    /**
     * Placeholder for the description field; same styling as the name hint.
     */
    object PlaylistDescriptionHintText : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(
                text = stringResource(R.string.edit_my_playlist_hint_description),
                color = AppColors.internal(MaterialTheme.colors),
                fontSize = 14.dp.dpToSp()
            )
        }
    }

    /**
     * Draws a 16dp cross with a null contentDescription, so accessibility services skip it. Its
     * tint comes from one colour resource regardless of whether the theme is light or dark.
     */
    object CloseIconComposable : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.ic_cross_vector),
                contentDescription = null,
                tint = colorResource(id = R.color.xd_gray_minus_2)
            )
        }
    }
}
