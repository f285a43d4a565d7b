/*
 * Closes the profile-edit screen the first time an event arrives; null events and events already
 * handled do nothing.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

// イベントを受け取ったら画面を閉じる
class ReleaseAndCloseAction(
    val frag: ProfileEditFragment,
    val parentFrag: ProfileEditFragment,
) : (Event<Unit>?) -> Unit
{
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        NavigationHelper.close(parentFrag)
    }
}
