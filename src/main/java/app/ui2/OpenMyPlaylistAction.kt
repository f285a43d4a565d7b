/*
 * Consumes an event and opens the playlist edit screen with a copy of the current my-playlists,
 * pushed onto the activity's back stack.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.event.Event
import jp.alvono.recmusic.R
import kotlin.jvm.internal.Lambda

class OpenMyPlaylistAction(
    val viewModel: LibraryFragment,
    val host: LibraryFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    override fun invoke(value: Event<*>?) {
        // The event is marked handled before the activity check, so a detached host still consumes
        // it and opens nothing.
        if (value == null || value.handled) return else value.handled = true
        // If no playlists are loaded yet, the screen gets an empty list argument.
        val playlists = viewModel.libraryViewModel.myPlaylists.value ?: emptyList()
        if (host.activity != null) {
            // The playlists are copied into an ArrayList, which is Serializable, so
            // putSerializable accepts them.
            val list = ArrayList<Any?>()
            list.addAll(playlists)
            val fragment: Fragment = PlaylistEditFragment()
            val bundle = Bundle()
            bundle.putSerializable("list_myplaylist", list)
            fragment.arguments = bundle
            val transaction = host.requireActivity().supportFragmentManager.beginTransaction()
            val tag = PlaylistEditFragment.TAG
            // The same tag names both the back stack entry and the fragment.
            transaction.addToBackStack(tag).replace(R.id.fragment_container, fragment, tag).commit()
        }
    }
}
