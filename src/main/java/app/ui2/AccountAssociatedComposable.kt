package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.AccountAssociatedScreen
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel
import app.viewmodel2.TitleHeaderViewModel

class AccountAssociatedComposable(
    val target: AccountAssociatedFragment
) {
    /**
     * Both view models are cast to concrete types; a different type throws ClassCastException
     * during composition.
     */
    @Composable
    operator fun invoke(){
        AccountAssociatedScreen(
            target.toolbarViewModel.value as TitleHeaderViewModel,
            target.accountViewModel.value as AccountAssociatedViewModel
        )
    }
}
