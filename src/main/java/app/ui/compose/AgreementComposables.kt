/*
 * Supplies a reusable composable lambda for the body of a row-scoped button: bold, centred text
 * read from a string resource, coloured through the theme helper and padded vertically.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R
import app.ui.theme.AppColors

/**
 * Content of the button for agreeing to the community guideline.
 */
object AgreementComposables {
    /**
     * Typed as a RowScope extension lambda, so it fits a Material button's content slot directly.
     * The 8dp vertical padding sits on the text itself, not on the button.
     */
    val agreementButtonContent: @Composable (RowScope.() -> Unit) = {
        val contentModifier = Modifier.padding(vertical = 8.dp)
        Text(
            text = stringResource(R.string.community_guideline_agreement),
            modifier = contentModifier,
            color = AppColors.textColor(MaterialTheme.colors),
            fontSize = 15.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
