package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

internal class VideoCloudPlayAction(
    private val fragment: ArtistDetailFragment,
    private val detailFragment: ArtistDetailFragment
) : Function1<Event<ItemVideo.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemVideo.Cloud>?) {
        // The value is taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val clickedVideo = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return

        val context = fragment.playerViewModel

        // Plays within the loaded artist playlist; if none is loaded, a one-item list of the
        // clicked video is used.
        val playlist = detailFragment.artistDetailViewModel.videoCloudItems.value?.second
            ?: listOf(clickedVideo)

        context.playVideo(playlist, clickedVideo, ArtistDetailFragment.TAG, "Video")

        fragment.firebaseAnalyticsHelper.logStartVideo(
            "アーティスト詳細",
            fragment.connectivityHelper.hasValidNetwork()
        )
    }
}
