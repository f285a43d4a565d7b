/*
 * Collects pending account-association actions while the fragment is at least STARTED. It
 * navigates to the second fragment for each NoAction entry, then removes each handled entry from
 * the view model's pending list, so an entry is handled only while it is still in the list.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.NavigationHelper as FragmentNavigation
import jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel

internal class AccountNavigationCollector(
    private val fragment: AccountAssociationFragment,
    private val fragmentSecond: AccountAssociationFragment,
    private val viewModel: AccountAssociationViewModel
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.resultState.collect { targets ->
                for (target in targets) {
                    if (target == AccountAssociationViewModel.AccountAssociationAction.NoAction) {
                        FragmentNavigation.navigate(fragmentSecond)
                    }
                    // Drop the handled target from the pending list
                    while (true) {
                        val oldValue = viewModel._resultState.value
                        val newValue = oldValue.filter { it != target }
                        // Retries until no other write changed the list between read and swap;
                        // filter drops every equal entry, so [NoAction, NoAction] empties in one
                        // pass.
                        if (viewModel._resultState.compareAndSet(oldValue, newValue)) break
                    }
                }
            }
        }
    }
}
