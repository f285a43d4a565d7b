/*
 * Implements a single-string callback that writes the given name into the profile view model's
 * name value.
 */
package app.ui.compose

import app.viewmodel2.ProfileViewModel2

class AccountNameSetter(
    private val accountState: ProfileViewModel2
) : (String) -> Unit {
    override fun invoke(accountName: String) {
        accountState.name.value = accountName
    }
}
