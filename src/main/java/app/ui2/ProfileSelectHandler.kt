package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.Profile

/**
 * Opens the selected profile; a null event or a null value is ignored.
 */
class ProfileSelectHandler(
  private val host: UserProfileDetailFragment,
  private val target: UserProfileDetailFragment
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    if (event == null || event.handled) return else event.handled = true
    val profile = (event ?: return).value as Profile? ?: return
    UserProfileDetailFragment.Navigator.open(target, profile)
  }
}
