/*
 * Shows the community-guideline string resource as bold, centered text in the theme's text color,
 * with a 15.dp size passed through dpToSp.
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
 * As a RowScope extension, it can only be called inside row-scoped content, such as the lambda in
 * GuidelineButtonLambdas.
 */
@Composable
fun RowScope.CommunityGuidelineText() {
    Text(
        text = stringResource(id = R.string.profile_ban_community_guideline),
        color = AppColors.textColor(MaterialTheme.colors),
        fontSize = 15.dp.dpToSp(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
