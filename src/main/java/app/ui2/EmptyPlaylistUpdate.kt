package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * The library header's new-playlist button: opens the my-playlist edit screen on the empty
 * playlist, whose id marks it as new, so its save creates the playlist.
 */
class EmptyPlaylistUpdate(
    val owner: LibraryFragment,
    val host: LibraryFragment
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // Skips navigation when the host is detached; requireActivity below would throw otherwise.
        if (host.activity != null) {
            val tag = MyPlaylistDetailEditFragment.TAG
            host.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(tag)
                .replace(R.id.fragment_container, MyPlaylistDetailEditFragment.newInstance(MyPlaylistDetail.Edit.EMPTY), tag)
                .commit()
        }
    }
}
