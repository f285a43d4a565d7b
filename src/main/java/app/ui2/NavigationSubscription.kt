/*
 * Collects the view model's pending action list while the fragment is at least STARTED and turns
 * each action into UI work. That work is one of: updating the toolbar title and the button view
 * model's track list, opening a web page, logging a favourite album, requesting an in-app review,
 * popping the back stack, or launching artist detail. After each action is handled, it is removed
 * from the shared schemeTransitions state, so it is not dispatched again when the flow emits the
 * remaining list.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.dialog.NavigationHelper
import app.viewmodel2.AlbumDetailViewModel
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * アルバム詳細画面の遷移イベントを購読する
 */
class NavigationSubscription(private val fragment: AlbumDetailFragment, private val viewModel: AlbumDetailViewModel, private val targetFragment: AlbumDetailFragment) {
    /**
     * repeatOnLifecycle suspends until the fragment is destroyed; collection is cancelled whenever
     * the fragment drops below STARTED and restarts on returning to it.
     */
    suspend fun subscribe() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.schemeTransitionsFlow.collect {
                it.forEach { data ->
                    when (data) {
                        is AlbumDetailViewModel.AlbumDetailAction.UpdateAlbumDetail -> {
                            fragment.toolbarViewModel.title.set(data.albumDetail.itemAlbum.albumTitle)
                            // Joins the per-disc lists into one track list, following the map's
                            // value order.
                            val musicList = data.albumDetail.musicListGroupByDiscNoMap.values.flatMap { list ->
                                list
                            }
                            fragment.buttonsViewModel.musicList.value = musicList
                        }
                        is AlbumDetailViewModel.AlbumDetailAction.TroLink -> {
                            fragment.openWebFragment(targetFragment, data.link)
                        }
                        is AlbumDetailViewModel.AlbumDetailAction.FavoriteAlbum -> fragment.firebaseAnalyticsHelper.logFavoriteAlbum("アルバム詳細", data.albumDetail.itemAlbum)
                        AlbumDetailViewModel.AlbumDetailAction.Dismiss -> {
                            val activity = fragment.requireActivity()
                            // The review request runs in viewModelScope rather than the collecting
                            // coroutine, so stopping collection does not cancel it; the activity
                            // is captured before launching.
                            viewModel.viewModelScope.launch {
                                viewModel.inAppReviewUseCase.requestAppReview(activity)
                            }
                        }
                        AlbumDetailViewModel.AlbumDetailAction.Play -> {
                            NavigationHelper.popBackStack(targetFragment)
                        }
                        AlbumDetailViewModel.AlbumDetailAction.Refresh -> {
                            // Builds a Cloud artist from the current album's artist id and name,
                            // passing empty strings and false for the remaining fields.
                            val item = viewModel.uiStateFlow.value.albumDetail.itemAlbum.run {
                                ItemArtist.Cloud(artistId, artistName, "", "", false)
                            }
                            ArtistDetailFragment.launch(targetFragment, item)
                        }
                    }
                    // Removal uses equality, so every entry equal to the handled action is dropped
                    // together.
                    viewModel.schemeTransitions.update { list -> list.filter { it != data } }
                }
            }
        }
    }
}
