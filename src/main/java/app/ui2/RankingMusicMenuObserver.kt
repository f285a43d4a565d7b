package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A ranking row's menu button on the ranking songs page: the track's menu opens, its playback
 * attributed to the ranking screen.
 */
class RankingMusicMenuObserver(
    private val owner: PagerChildMusicFragment,
    private val fragment: PagerChildMusicFragment,
) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        val music = event?.contentIfNotHandled ?: return
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.RANKING_MORE.id)
        ContextMenuDialogFragment.show(fragment, music, "ホーム_デイリーランキング楽曲一覧", playbackInfo)
    }
}
