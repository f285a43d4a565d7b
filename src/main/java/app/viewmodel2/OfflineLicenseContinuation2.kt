package app.viewmodel2

import jp.alvono.recmusic.model.ItemVideo

/**
 * All three properties must be assigned before invoke() is called.
 */
class OfflineLicenseContinuation2 {

    lateinit var viewModel: ExoVideoPlayerViewModel
    lateinit var video: ItemVideo.Cloud
    lateinit var licenseToken: String

    suspend operator fun invoke() {
        // Stores the license obtained for the video under its trackId.
        viewModel.videoUseCase.requestLicense(video.trackId, licenseToken)
    }
}
