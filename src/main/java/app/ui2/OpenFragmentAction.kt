/*
 * Acts on each event at most once. If the setting fragment still has an activity, it replaces the
 * main container with a new CloudVideoCacheDeleteFragment and adds that to the back stack. The
 * activity check comes first because requireActivity throws when the fragment has no activity.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import kotlin.jvm.internal.Lambda

class OpenFragmentAction(private val host: SettingItemFragment) :
        Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        if (host.activity != null) {
            val fragment = CloudVideoCacheDeleteFragment()
            host.requireActivity().supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(CloudVideoCacheDeleteFragment.TAG)
                    .replace(R.id.fragment_container, fragment, CloudVideoCacheDeleteFragment.TAG)
                    .commit()
        }

    }
}
