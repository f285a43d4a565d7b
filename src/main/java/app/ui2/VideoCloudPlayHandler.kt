/*
 * Starts playback of a cloud video when an item begins: a downloaded video renews its offline
 * license, while a streamed video requests a one-time URL after network, login and playback-limit
 * checks.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.model.ItemVideo
import app.media.VideoEvents
import kotlinx.coroutines.launch

/**
 * Cloudデータの再生開始
 *
 * @see VideoPlayerFragment
 */
class VideoCloudPlayHandler(
    private val owner: VideoPlayerFragment,
) : (VideoEvents.ItemStarted.Param) -> Unit {
    /**
     * The safe cast ignores any item that is not a cloud video.
     */
    override fun invoke(p1: VideoEvents.ItemStarted.Param) {
        (p1.itemVideo as? ItemVideo.Cloud)?.let { video ->
            if (video.isDownloaded) {
                owner.videoPlayerViewModel.run {
                    // The license renewal runs in a coroutine on the view model's scope, so it
                    // stops if that scope is cancelled.
                    viewModelScope.launch {
                        renewOfflineLicense(video)
                    }
                }
            } else {
                owner.videoPlayerViewModel.run {
                    val onetimeUrl = video.onetimeUrl
                    // The checks run in order and the first failure wins: no valid network shows
                    // dialog 1, and being logged out shows dialog 401.
                    if (!connectivityHelper.hasValidNetwork()) {
                        showDialog(1)
                    } else if (!isLoggedIn()) {
                        showDialog(401)
                    } else if (shopUseCase.isShopUser() && shopUseCase.playerService.getRetryCount() != 0) {
                        // 再生制限中はその制限コードを通知する
                        showSnackbar(shopUseCase.playerService.getRetryCount())
                    } else {
                        // Loading is flagged before the request coroutine starts.
                        isLoading.value = true
                        viewModelScope.launch {
                            requestOnetimeVideo(onetimeUrl)
                        }
                    }
                }
            }
        }
    }
}
