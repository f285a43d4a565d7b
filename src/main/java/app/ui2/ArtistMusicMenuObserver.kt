package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A popular-track row's menu button on the artist detail screen: the track's menu opens, its
 * playback attributed to the artist detail screen.
 */
class ArtistMusicMenuObserver(
    private val owner: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment,
) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        val music = event?.contentIfNotHandled ?: return
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.ARTIST_DETAIL.id)
        ContextMenuDialogFragment.show(fragment, music, "アーティスト詳細", playbackInfo)
    }
}
