/*
 * Plays the home ranking list starting at the track carried by a fresh event, titled with the
 * ranking string resource.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.R

class RankingPlayAction(
    val context: HomeFragment,
    val parentFrag: HomeFragment,
) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        event ?: return
        // Returns if the event's content was already taken.
        val item = event.contentIfNotHandled ?: return
        // Returns if the rankings have not loaded; the chosen track is expected to be one of this
        // list.
        val list = context.homeViewModel.rankings.value as List<ItemMusic>? ?: return
        parentFrag.playerViewModel.simpleListPlayFromSelectedTrack(
            list,
            parentFrag.getString(R.string.home_title_ranking),
            item,
            "ホーム",
            PlayerPlaylist.PlayScreenType.RANKING,
            *arrayOf(HomeFragment.TAG, "Ranking"),
        )
    }
}
