package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

internal class VideoCloudPlayAction(
    private val fragment: ArtistDetailFragment,
    private val detailFragment: ArtistDetailFragment
) : Function1<Event<ItemVideo.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemVideo.Cloud>?) {
        // The cast throws if the event or its value is null.
        val clickedVideo = event?.value as ItemVideo.Cloud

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
