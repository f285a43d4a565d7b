package app.ui2

import app.event.Event
import app.playback.PlaybackActions
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

class PlayFavoriteMusicAction2(
    private val context: FavoriteMusicFragment,
    private val target: FavoriteMusicFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Unlike the other actions, a null or non-music event throws here instead of being
        // ignored.
        val item = event?.value as ItemMusic
        // Playback adds the song to the playing list tagged with the favorite screen type.
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.FAVORITE.id)
        PlaybackActions.play(
            target,
            item,
            "ライブラリ_お気に入り_楽曲",
            playbackInfo,
        )
    }
}
