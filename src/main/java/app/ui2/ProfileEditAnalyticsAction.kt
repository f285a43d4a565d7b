package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.dialog.NavigationHelper
import app.event.Event
import app.viewmodel2.ProfileViewModel2
import jp.alvono.recmusic.model.Profile

/**
 * The profile was saved: logs the edit, then leaves the edit screen.
 */
class ProfileEditAnalyticsAction(
    private val fragment: ProfileEditFragment,
    private val viewModel: ProfileViewModel2,
    private val owner: ProfileEditFragment,
) : (Event<Profile>?) -> Unit {
    override fun invoke(event: Event<Profile>?) {
        // Only a saved profile closes the screen; a null event does nothing.
        event?.contentIfNotHandled ?: return
        fragment.firebaseAnalyticsHelper.logEvent1(
            UiEvent.EDITED_USER_PROFILE,
            BundleKey.screenId,
            ScreenNames.getScreenId("プロフィール編集")
        )
        NavigationHelper.navigateBack(owner)
    }
}
