/*
 * Holds one shared RowScope composable lambda that shows the community-guideline text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object GuidelineButtonLambdas {
    val guidelineButtonLambda: @Composable RowScope.() -> Unit = { CommunityGuidelineText() }
}
