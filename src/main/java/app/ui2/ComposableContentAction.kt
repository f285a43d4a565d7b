package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.ScreenScaffold
import app.viewmodel2.UserProfileDetailViewModel

/**
 * Wraps the profile screen in the shared scaffold, handing it the state used for its content.
 */
class ComposableContentAction(
    private val state: UserProfileDetailViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ScreenScaffold(
            content = { ComposeStateAction(state)() }
        )
    }
}

/** The content as a composable lambda for Java callers, which can call no composable invoke themselves. */
fun composableContent(state: UserProfileDetailViewModel): @Composable () -> Unit = { ComposableContentAction(state)() }
