/*
 * Composes AccountAssociationScreen from the given fragment's toolbar and account view models,
 * read each time Content composes.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.AccountAssociationScreen

class AccountAssociationContent(private val accountFragment: AccountAssociationFragment) {
    @Composable
    fun Content() {
        with(accountFragment) {
            AccountAssociationScreen(toolbarViewModel, accountViewModel)
        }
    }
}
