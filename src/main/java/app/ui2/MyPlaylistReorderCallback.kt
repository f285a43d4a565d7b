package app.ui2

import app.databinding.FragmentEditMyPlaylistListBinding
import app.event.Event
import app.util.ListUtils

/**
 * Each drag step on the my-playlist sort screen (content positions from, to): the same swap the
 * adapter made is made in the bound view model's list, so the saved order follows the screen.
 */
class MyPlaylistReorderCallback(
    private val binding: FragmentEditMyPlaylistListBinding
) : (Event<Pair<Int, Int>>?) -> Unit {
    override fun invoke(event: Event<Pair<Int, Int>>?) {
        val (from, to) = event?.contentIfNotHandled ?: return
        val list = binding.viewModel?.libraryList?.value as? MutableList<*> ?: return
        ListUtils.swap(list, from, to)
    }
}
