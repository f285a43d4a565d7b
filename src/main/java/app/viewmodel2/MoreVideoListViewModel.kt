/*
 * Loads a video list chosen by moreType as soon as the view model is constructed. loadMore sets
 * loading and launches fetchPickupVideoListTask in viewModelScope, passing the view model itself,
 * so the task can reach its use case, error handler and live data. Only moreType 1 is handled.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.usecase.VideoUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

class MoreVideoListViewModel(
    val videoUseCase: VideoUseCase,
    val apiErrorHandler: ApiErrorHandler,
    private val moreType: Int,
) : ViewModel() {
    private val videos =
        MutableLiveData<List<ItemVideo.Cloud>>()
    internal val videosLive =
        videos
    val loading =
        MutableLiveData<Boolean>()
    private val loadingLive =
        loading
    private val event =
        EventFactory.
            create<Unit>()
    internal val eventLive =
        event

    /**
     * Runs after the property initializers above, so loading exists when loadMore sets it. An
     * unhandled moreType therefore throws during construction.
     */
    init {
        loadMore()
    }

    interface Factory {
        fun create(moreType: Int): MoreVideoListViewModel
    }

    fun loadMore() {
        when (moreType) {
            1 -> {
                loading.
                    value =
                    true
                viewModelScope.
                    launch {
                        fetchPickupVideoListTask(this@MoreVideoListViewModel)
                    }
            }
            else ->
                throw IllegalArgumentException(
                    "Unknown more type $moreType"
                )
        }
    }
}
