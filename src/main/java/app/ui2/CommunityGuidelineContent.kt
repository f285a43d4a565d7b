package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.CommunityGuidelineScreen

/**
 * The guideline screen's content, passed where a composable function value is expected.
 */
class CommunityGuidelineContent(private val owner: CommunityGuidelineFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CommunityGuidelineScreen(owner.viewModel)
    }
}
