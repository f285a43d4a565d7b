package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.ScreenScaffold
import app.viewmodel2.UserProfileViewModel2

/**
 * Wraps the profile screen in the shared scaffold, handing it the state used for its content.
 */
class ComposableContentAction(
    private val state: UserProfileViewModel2
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ScreenScaffold(
            content = ComposeStateAction(state)
        )
    }
}
