/*
 * Drains the playlist-detail view model's pending event list while the fragment is at least
 * started. Each event becomes analytics, toolbar and header updates, an app-review request, or a
 * dismissal. The list arrives from imageUrlsFlow. After each event is acted on, the loop filters
 * it out of imageUrlsState, which keeps it from being handled again on a later emission if that
 * state feeds the flow. Collection is cancelled below STARTED and relaunched on restart, so events
 * still queued are picked up then.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.dialog.NavigationHelper
import app.viewmodel2.PlaylistDetailViewModel
import app.viewmodel2.PlaylistDetailViewModel.PlaylistDetailEvent.FavoritePlaylistEvent
import app.viewmodel2.PlaylistDetailViewModel.PlaylistDetailEvent.UpdatePlaylistDetailEvent
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.PlaylistDetail
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The receiver supplies the title, view models and analytics helper. hostFragment supplies the
 * activity for review requests and is the fragment that gets dismissed.
 */
fun PlaylistDetailFragment.navigationChangesCoroutine(
    viewModel: PlaylistDetailViewModel,
    hostFragment: PlaylistDetailFragment
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Every emission is a whole list, handled in list order. Removal compares by equality,
            // so any queued duplicates equal to the current event are dropped along with it.
            viewModel.imageUrlsFlow.collect { events: List<PlaylistDetailViewModel.PlaylistDetailEvent> ->
                for (event in events) {
                    if (event is FavoritePlaylistEvent) {
                        // User playlists are logged with playlist and profile ids through
                        // logEvent3. Any other kind is logged by playlist name through logEvent2.
                        if(event.playlistDetail is PlaylistDetail.User){
                            val activityTitle = title
                            event.playlistDetail?.let {
                                // With no fragment title, the user-playlist event is skipped
                                // silently. The non-user branch instead asserts the title and
                                // throws when it is null.
                                activityTitle?.let { title ->
                                    firebaseAnalyticsHelper.logEvent3(
                                        if (it.isFavorite) {
                                            // Picked when isFavorite is already true; false picks
                                            // the ADD event below.
                                            UiEvent.REMOVE_FAVORITE_USER_PLAYLIST
                                        } else {
                                            UiEvent.ADD_FAVORITE_USER_PLAYLIST
                                        },
                                        BundleKey.screenId, ScreenNames.getScreenId(title),
                                        BundleKey.playlistId, it.id.toString(),
                                        BundleKey.profileId, it.profile.id.toString()
                                    )
                                }
                            }
                        } else {
                            val activityTitle = title!!
                            event.playlistDetail?.let {
                                firebaseAnalyticsHelper.logEvent2(
                                    if (it.isFavorite) {
                                        UiEvent.REMOVE_FAVORITE_PLAYLIST
                                    } else {
                                        UiEvent.ADD_FAVORITE_PLAYLIST
                                    },
                                    BundleKey.playlistName, it.title,
                                    BundleKey.screenId, ScreenNames.getScreenId(
                                        activityTitle
                                    )
                                )
                            }
                        }
                    } else if (event is UpdatePlaylistDetailEvent) {
                        val title = PlaylistDetailFragment.TAG
                        // Pushes the refreshed playlist's title, tracks and profile into the
                        // toolbar, buttons and profile view models.
                        toolbarViewModel.title.set(event.playlistDetail.title)
                        buttonsViewModel.musicList.value = event.playlistDetail.musics
                        userProfileViewModel.profileData.value = event.playlistDetail.profile
                    } else if (event == PlaylistDetailViewModel.PlaylistDetailEvent.OpenPlaylistEvent) {
                        val title = PlaylistDetailFragment.TAG
                        // Opening resets the header play button to not playing and blanks the
                        // toolbar title and right icon.
                        headerPlayButtonViewModel.setPlaying(false)
                        toolbarViewModel.title.set("")
                        toolbarViewModel.rightIconRes.set(R.drawable.empty_drawable)
                    } else if (event == PlaylistDetailViewModel.PlaylistDetailEvent.ReloadPlaylistEvent) {
                        // requireActivity throws if the host fragment is not attached when the
                        // reload event arrives.
                        val activity = hostFragment.requireActivity()
                        viewModel.requestAppReview(activity)
                    } else if(event == PlaylistDetailViewModel.PlaylistDetailEvent.DismissPlaylistEvent){
                        NavigationHelper.dismiss(hostFragment)
                    }
                    // Consume this event
                    viewModel.imageUrlsState.update { currentEvents ->
                        currentEvents.filter { it != event }
                    }
                }
            }
        }
    }
}
