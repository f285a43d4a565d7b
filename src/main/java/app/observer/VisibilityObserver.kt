package app.observer

import androidx.lifecycle.Observer
import app.ui.list.MusicListAdapter
import app.ui2.PagerChildMusicFragment2
import jp.alvono.recmusic.model.ListItem

/**
 * Keeps the mini player's bottom margin under PagerChildMusicFragment2's track list while the
 * player is shown, and drops it when the player goes away.
 */
class VisibilityObserver(private val fragment: PagerChildMusicFragment2) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        (fragment.binding.recyclerView.adapter as? MusicListAdapter)?.submitFooters(
            if (value == true) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList()
        )
    }
}
