package app.ui2

import android.os.Bundle
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.Genre

/**
 * A tapped theme card on the search screen: opens that theme's playlist list (the id and name its
 * arguments read) over the container, on the back stack. A null event or a detached fragment does
 * nothing.
 */
class GenreOpenAction(
    private val owner: SearchThemeFragment,
    private val fragment: SearchThemeFragment
) : (Event<Genre>?) -> Unit {
    override fun invoke(event: Event<Genre>?) {
        val genre = event?.contentIfNotHandled ?: return
        val activity = fragment.activity ?: return
        val target = GenrePlaylistListFragment().apply {
            arguments = Bundle().apply {
                putLong("genre_id", genre.themeId)
                putString("genre_name", genre.themeName)
            }
        }
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack(GenrePlaylistListFragment.TAG)
            .replace(R.id.fragment_container, target, GenrePlaylistListFragment.TAG)
            .commit()
    }
}
