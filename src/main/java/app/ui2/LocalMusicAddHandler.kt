package app.ui2

import app.playback.PlaybackActions
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo

/**
 * Plays a tapped offline track, taken once: a null event, or one already taken when the view was rebuilt, does nothing.
 */
class LocalMusicAddHandler(private val viewModel: OfflineChildMusicFragment, private val helper: OfflineChildMusicFragment) : Function1<Event<ItemMusic.Local>?, Unit> {
    override fun invoke(p1: Event<ItemMusic.Local>?) {
        (p1?.contentIfNotHandled as ItemMusic.Local? ?: return).let {
            // The playback info is built from the screen type's id instead of a playlist detail.
            val screenType = viewModel.playScreenType
            val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(screenType.id)
            PlaybackActions.play(helper, it, "ライブラリ_オフライン_楽曲", playbackInfo)
        }
    }
}
