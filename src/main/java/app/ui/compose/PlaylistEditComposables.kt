package app.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R
import app.ui.theme.AppColors

/**
 * Static composable lambdas for the playlist edit form; the fixed integer keys identify each
 * lambda to the composer and must stay unique and stable.
 */
internal object PlaylistEditComposables {
    val hintNameLambda = composableLambdaInstance(-933173843, false, PlaylistNameHintText)
    val hintDescriptionLambda = composableLambdaInstance(156752342, false, PlaylistDescriptionHintText)
    val closeIconLambda = composableLambdaInstance(1157765766, false, CloseIconComposable)

    /**
     * Placeholder text for the playlist name field, drawn with the theme-dependent secondary
     * colour at 14dp-equivalent size.
     */
    object PlaylistNameHintText : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Skip recomposition when the inputs are unchanged and the composer allows it
            if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.edit_my_playlist_hint_name, composer, 0),
                    color = AppColors.internal(MaterialTheme.colors, composer),
                    fontSize = dpToSp(14.dp, composer)
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Placeholder for the description field; same styling and skip rule as the name hint.
     */
    object PlaylistDescriptionHintText : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Redraws unless the change flags report nothing new and the composer permits
            // skipping.
            if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.edit_my_playlist_hint_description, composer, 0),
                    color = AppColors.internal(MaterialTheme.colors, composer),
                    fontSize = dpToSp(14.dp, composer)
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * 16dp cross icon used as the close control; decorative only, so it has no content
     * description.
     */
    object CloseIconComposable : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = R.drawable.ic_cross_vector, composer, 0),
                    contentDescription = null,
                    tint = colorResource(id = R.color.xd_gray_minus_2, composer, 0)
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
