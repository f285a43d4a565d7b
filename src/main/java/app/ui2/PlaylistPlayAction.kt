/*
 * Starts playback of a playlist from the track in the event. It builds a source tag list and turns
 * it into a field id. It then hands the field id, the current playlist detail and the track to the
 * main view model, and logs the start.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel
import app.viewmodel2.PlaylistPlayFromSelectedTrackAction
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch

class PlaylistPlayAction(
    private val owner: PlaylistDetailFragment,
    private val self: PlaylistDetailFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<ItemMusic.Cloud>?
        val track = p1?.contentIfNotHandled ?: return

        val targetTag = PlaylistDetailFragment.TAG

        // The cast requires the detail view model's current UI state to be PlaylistDetailUiState.
        val playlistDetail = (owner.detailViewModel.uiStateFlow.value as PlaylistDetailViewModel.PlaylistDetailUiState).playlistDetail
        val mainViewModel = self.mainViewModel
        val playlistTitle = self.title

        // A non-empty related value gives [TAG, related]; otherwise every fromIdentifiers entry
        // follows TAG, e.g. ["a","b"] gives [TAG,"a","b"].
        val targetTags = if ((self.related.value as String).isNotEmpty()) {
            arrayOf(targetTag, self.related.value as String)
        } else {
            arrayOf(targetTag, *(self.fromIdentifiers.value as Array<String>))
        }
        val playbackInfo: String = if (MainActivityForPlayerViewModel.hasRangeTag(targetTags)) {
            MainActivityForPlayerViewModel.rangeFieldIdOf(*targetTags)
        } else {
            MainActivityForPlayerViewModel.fieldIdOf(*targetTags)
        }
        val replace = mainViewModel.playPlaylistDetail(playlistDetail, null, playbackInfo, track)

        // The follow-up action runs in the main view model's scope only when playPlaylistDetail
        // returns true.
        if (replace) {
            mainViewModel.viewModelScope.launch {
                PlaylistPlayFromSelectedTrackAction(playlistDetail, mainViewModel)()
            }
        }

        mainViewModel.firebaseAnalyticsHelper.logStartMusic("曲指定", playlistTitle, playbackInfo, playlistDetail.title, (mainViewModel.connectivityHelper.hasValidNetwork()))
    }
}
