/*
 * Derives a keyword-filtered video list for one offline pager page from the parent pager's
 * videoItems. videoList unwraps each parent item to its ItemVideo. videoListResults reruns the
 * filter whenever the list or the keyword changes. emptyState turns empty results into the offline
 * empty-list message.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ResourceProviderImpl as ResourceHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemVideo

/**
 * オフライン画面 Pager Child に対応した MoreVideoListViewModel
 *
 * OfflinePagerViewModel (親 ViewModel)から videoItems を共有する
 */
class OfflinePagerChildVideoListViewModel @AssistedInject constructor(
    val stringResources: ResourceHelper,
    @Assisted offlinePagerViewModel: OfflinePagerViewModel,
) : ViewModel() {
    val videoList: MediatorLiveData<List<ItemVideo>> = MediatorLiveData<List<ItemVideo>>().apply {
        addSource(offlinePagerViewModel.videoItems) {
            value = it.map { it.itemVideo }
        }
    }

    /**
     * Starts empty, so the full list shows until a keyword is set.
     */
    val keyword: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

    /**
     * Each source passes the latest value of the other, so the results match whichever of list or
     * keyword changed last.
     */
    val videoListResults: MediatorLiveData<List<ItemVideo>> = MediatorLiveData<List<ItemVideo>>().apply {
        addSource(videoList) {
            value = filterVideos(keyword.value ?: "", it)
        }

        addSource(keyword) {
            value = filterVideos(it, videoList.value ?: listOf())
        }
    }

    val emptyListMessage: String = stringResources.getString(R.string.offline_empty_video_list)

    /**
     * Re-evaluated only when results change; a loading change alone does not update this
     * value.
     */
    val emptyState: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(videoListResults) {
            // While the pager is loading the message is hidden; otherwise it shows only when
            // the results are empty.
            value = if (offlinePagerViewModel.loading.value == true || it.isNotEmpty()) {
                null
            } else {
                emptyListMessage
            }
        }
    }

    fun filterVideos(keyword: String, videos: List<ItemVideo>): List<ItemVideo> {
        // An empty keyword returns the videos as given. Otherwise a video is kept when its title
        // or artist contains the keyword, ignoring case; for example, "rock" keeps an artist named
        // "Rock Band".
        val value = if (keyword.isEmpty()) videos else videoList.value?.filter { it.videoTitle.contains(keyword, true) || it.artistName.contains(keyword, true) }
        // A null list becomes an empty list.
        return value ?: emptyList()
    }

    @AssistedFactory
    interface Factory {
        fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflinePagerChildVideoListViewModel
    }
}
