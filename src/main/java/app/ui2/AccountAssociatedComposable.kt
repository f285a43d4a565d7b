/*
 * Lets the account-association fragment render in Compose: calling it inside a composition shows
 * AccountAssociatedScreen with that fragment's toolbar and account view models.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.AccountAssociatedScreen
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel
import app.viewmodel2.TitleHeaderViewModel

class AccountAssociatedComposable(
    val target: AccountAssociatedFragment
) {
    @Composable
    operator fun invoke(){
        AccountAssociatedScreen(
            target.toolbarViewModel,
            target.accountViewModel
        )
    }
}
