/*
 * Handles a tapped cloud video in search results. It saves the keyword, logs the result, plays the
 * video and then logs the playback start. A null or already-handled event does nothing.
 */
package app.ui2

import app.ui.list.VideoListAdapter
import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoSearchSelectHandler(private val fragment: SearchResultVideoFragment, private val host: SearchResultVideoFragment) : Function1<Event<ItemVideo.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemVideo.Cloud>?) {
        (event?.contentIfNotHandled as ItemVideo.Cloud? ?: return).let {
            val viewModel = fragment.searchResultViewModel
            viewModel.saveSearchText(viewModel.searchKeywordLiveData.value)
            // The position comes from the result list's VideoListAdapter; a null keyword is logged
            // as empty.
            host.firebaseAnalyticsHelper.logSearchResultVideo(
                searchResultNo = (host.binding.resultList.adapter as VideoListAdapter)
                    .indexOfVideoTrack(it),
                screenName = host.screenName,
                searchWord = viewModel.searchKeywordLiveData.value?:"",
                artistName = it.artistName,
                videoTitle = it.videoTitle
            )
            // Plays a one-item list holding only this video, tagged with the search-result TAG and
            // "Video".
            host.mainActivityViewModel.playVideo(
                list = listOf(it),
                video = it,
                targetTags = arrayOf(SearchResultContentsFragment.TAG, "Video")
            )
            // This is logged after playback is requested, together with whether the network is
            // currently usable.
            host.firebaseAnalyticsHelper.logStartVideo(
                host.screenName,
                host.connectivityHelper.hasValidNetwork()
            )
        }
    }
}
