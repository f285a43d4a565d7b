/*
 * Plays the ranking page's loaded song list from the header tap, titled with the ranking header
 * string and naming the page's identifier and TAG as its origin.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * The header's play button on the ranking songs page: plays the whole ranking in order.
 */
class RankingMoreHandler(
    private val fragment: PagerChildMusicFragment,
    private val activity: PagerChildMusicFragment,
) : (Event<*>?) -> Unit {
    /**
     * The event's content is never taken or marked handled, so every call, even a repeated one,
     * starts playback again.
     */
    override fun invoke(event: Event<*>?) {
        val musics = fragment.rankingMusicViewModel.musicList.value ?: return
        // The third argument false keeps the order.
        activity.mainActivityViewModel.listPlay(
            musics,
            activity.getString(R.string.ranking_header),
            false,
            "ホーム_デイリーランキング楽曲一覧",
            false,
            PlayerPlaylist.PlayScreenType.RANKING_MORE,
            activity.identifier,
            PagerChildMusicFragment.TAG,
        )
    }
}
