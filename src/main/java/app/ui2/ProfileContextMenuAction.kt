/*
 * Opens the profile context menu for a new event, but only when the profile view model has no user
 * id and isFollowed is not true.
 */
package app.ui2

import android.os.Bundle
import app.event.Event
import jp.alvono.recmusic.model.CtxMenu

class ProfileContextMenuAction(
    private val fragment: UserProfileDetailFragment,
    private val screen: UserProfileDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The event is marked handled before any check, so it is used up even when no menu opens.
        if (event == null || event.handled) return else event.handled = true
        // A null user id counts as 0, so both null and 0 pass this check.
        val hasNoProfileId = (fragment.profileViewModel.userId.value ?: 0L) == 0L
        if (hasNoProfileId && event.takeIf { true } != null) {
            // Comparing with true turns a null result into false, which lets the menu open.
            val isOwner = true == fragment.profileViewModel.isFollowed()
            if (isOwner) return

            val profile =
                fragment.profileViewModel.profileLiveData.value ?: return
            val screenName = screen.title
            ContextMenuDialogFragment()
                .apply {
                    // The dialog reads the profile under ctx_menu and this screen's title under
                    // from_screen_key.
                    arguments =
                        Bundle().apply {
                            putSerializable(
                                "ctx_menu",
                                CtxMenu.Profile(profile),
                            )
                            putString(
                                "from_screen_key",
                                screenName,
                            )
                        }
                }.show(fragment.requireActivity().supportFragmentManager, ContextMenuDialogFragment.TAG)
        }
    }
}
