package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

class PlayFavoriteMusicAction2(
    private val context: FavoriteMusicFragment,
    private val target: FavoriteMusicFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A non-music event throws here; a null event, or one already taken when the view was
        // rebuilt, does nothing.
        val item = event?.contentIfNotHandled as ItemMusic? ?: return
        // Playback adds the song to the playing list tagged with the favorite screen type.
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.FAVORITE.id)
        ContextMenuDialogFragment.show(
            target,
            item,
            "ライブラリ_お気に入り_楽曲",
            playbackInfo,
        )
    }
}
