/*
 * Renders the localized change-picture caption as bold, centered text at 13 units, converted
 * through dpToSp, in the color passed in when the label is built; callers draw it by invoking the
 * instance.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R

/**
 * The color is fixed per instance, so every call to invoke reuses it.
 */
class ChangePictureLabel(private val color: Color) {
  @Composable
  operator fun invoke() {
    Text(
      stringResource(R.string.profile_edit_change_picture),
      style = TextStyle(
        color = color,
        fontSize = 13.dp.dpToSp(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
      ),
    )
  }
}
