/*
 * Starts playback of the album shown on the detail screen and tags the request with the trail of
 * screens it came from.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.AlbumDetailViewModel

class PlayAlbumAction(
    private val fragment: AlbumDetailFragment,
    private val viewModelHolder: AlbumDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event, or one taken before (given again to the view made again), is skipped.
        event?.contentIfNotHandled?.let {
            fragment.run {
                // The album comes from the current UI state, not from the event. A null state or a
                // state of another type makes this cast throw.
                val albumDetail =
                    (detailViewModel.uiState.value as AlbumDetailViewModel.AlbumDetailUiState).albumDetail
                // The screen tag goes first, followed by the caller's identifiers. For example,
                // two entries in fromIdentifiers give an array of three.
                val tagArray =
                    arrayOf(
                        AlbumDetailFragment.TAG,
                        *viewModelHolder.fromIdentifiers,
                    )
                val fromScheme = viewModelHolder.fromScheme
                viewModelHolder.mainViewModel
                    .albumPlay(
                        albumDetail,
                        false,
                        "アルバム詳細",
                        tagArray,
                        fromScheme,
                    )
            }
        }
    }
}
