package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo

/**
 * Opens an offline track's menu (its row's menu button), taken once: a null event, or one already taken when the view was rebuilt, does nothing.
 */
class LocalMusicAddHandler(private val viewModel: OfflineChildMusicFragment, private val helper: OfflineChildMusicFragment) : Function1<Event<ItemMusic.Local>?, Unit> {
    override fun invoke(event: Event<ItemMusic.Local>?) {
        (event?.contentIfNotHandled as ItemMusic.Local? ?: return).let {
            // The playback info is built from the screen type's id instead of a playlist detail.
            val screenType = viewModel.playScreenType
            val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(screenType.id)
            ContextMenuDialogFragment.show(helper, it, "ライブラリ_オフライン_楽曲", playbackInfo)
        }
    }
}
