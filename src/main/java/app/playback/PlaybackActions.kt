package app.playback

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Plays one track from a fragment's list through the activity's player view model, tagged with
 * the screen it was started from and the playing-list info the caller built.
 */
object PlaybackActions {

    @JvmStatic
    fun play(fragment: Fragment, music: ItemMusic, screenKey: String, info: PlaybackInfo) {
        val playerViewModel: MainActivityForPlayerViewModel by fragment.activityViewModels()
        playerViewModel.trackSinglePlayForAddPlayingList(music, screenKey, info)
    }
}
