package app.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Plays one tapped cloud video from a list screen: the activity's player view model gets it as a
 * one-item list (tagged with the screen's class and "Video", as the video lists tag their plays),
 * and the start is logged under the screen's name. A detached fragment plays nothing.
 */
object VideoLauncher {

    fun openVideo(fragment: Fragment, video: ItemVideo.Cloud, screenName: String) {
        val activity = fragment.activity ?: return
        val playerViewModel = ViewModelProvider(activity)[MainActivityForPlayerViewModel::class.java]
        playerViewModel.playVideo(listOf(video), video, fragment.javaClass.simpleName, "Video")
        playerViewModel.firebaseAnalyticsHelper.logStartVideo(
            screenName,
            playerViewModel.connectivityHelper.hasValidNetwork()
        )
    }
}
