package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.MyProfileBanScreen
import app.viewmodel2.UserProfileViewModel2

class ComposeStateAction(val content: UserProfileViewModel2) {

    @Composable
    operator fun invoke() {
        MyProfileBanScreen(content)
    }
}
