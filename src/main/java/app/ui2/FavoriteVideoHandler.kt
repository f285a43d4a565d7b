package app.ui2

import androidx.fragment.app.FragmentActivity
import app.event.Event
import app.util.ActivityLauncher
import jp.alvono.recmusic.model.ItemVideo

// お気に入りのミュージックビデオを再生し、再生開始を記録する。
class FavoriteVideoHandler(
    private val fragment: FavoriteVideoFragment,
    private val host: FavoriteVideoFragment,
) : (Event<Any?>?) -> Unit {
    override fun invoke(event: Event<Any?>?) {
        // Throws if it does not carry an ItemVideo.Cloud; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val itemVideo: ItemVideo.Cloud = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        val activity: FragmentActivity = fragment.requireActivity()
        ActivityLauncher.launch(activity)
        // The keyboard is closed before playback is queued on the player view model.
        val vpv = fragment.playerViewModel
        // お気に入り一覧が未取得なら選択した動画のみを再生対象にする
        val value = host.favoriteViewModel.favoriteVideos.value?.map { it.itemVideo } ?: listOf(itemVideo)
        vpv.playVideo(value, itemVideo, "Video")
        // The network state is recorded at the time playback starts.
        fragment.eventTracker.logStartVideo(
            "ライブラリ_お気に入り_ミュージックビデオ",
            fragment.navigator.hasValidNetwork()
        )
    }
}
