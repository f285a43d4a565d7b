/*
 * Composable entry that renders MyProfileBanScreen for the held view model on each invocation.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.MyProfileBanScreen
import app.viewmodel2.UserProfileDetailViewModel

class ComposeStateAction(val content: UserProfileDetailViewModel) {

    @Composable
    operator fun invoke() {
        MyProfileBanScreen(content)
    }
}
