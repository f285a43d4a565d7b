package app.ui2

import android.os.Bundle
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.Profile

/**
 * The own profile header's edit button: opens the profile edit screen on the posted profile (the
 * key ProfileEditFragment reads); a null event, a handled one or a null value is ignored.
 */
class ProfileSelectHandler(
  private val host: UserProfileDetailFragment,
  private val target: UserProfileDetailFragment
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    val profile = (event ?: return).contentIfNotHandled as Profile? ?: return
    target.activity ?: return
    val fragment = ProfileEditFragment().apply {
      arguments = Bundle().apply { putSerializable("user_profile_detail", profile) }
    }
    target.requireActivity().supportFragmentManager.beginTransaction()
      .addToBackStack(ProfileEditFragment.TAG)
      .replace(R.id.fragment_container, fragment, ProfileEditFragment.TAG)
      .commit()
  }
}
