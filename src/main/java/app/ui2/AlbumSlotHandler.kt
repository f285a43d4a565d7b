/*
 * Starts playback of a cloud album picked from a home-screen slot. The album an event carries
 * becomes a play id built from the home and slot tags, and that album is played on the player view
 * model's coroutine scope. A null event, or an album of any other subtype, does nothing.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch
import app.viewmodel2.slotAlbumPlayByIdCoroutine

class AlbumSlotHandler(private val viewModel: HomeFragment) : Function1<Event<ItemAlbum>?, Unit> {
    override fun invoke(event: Event<ItemAlbum>?) {
        // A safe cast yields null if the value is some other album
        // subtype.
        val album = event?.contentIfNotHandled as? ItemAlbum.Cloud
        if (album != null) {
            // This local viewModel is the fragment's playerViewModel, and it hides the constructor
            // property of the same name.
            val viewModel = viewModel.playerViewModel
            val targetTags = arrayOf(HomeFragment.TAG, "SlotAlbum")
            val albumId = album.albumId
            // Joined tags, followed by "A" and the album id
            val target = StringBuilder()
                .append(
                    if (MainActivityForPlayerViewModel.hasRangeTag(targetTags)) {
                        // The ranged form is used only when hasRangeTag accepts these tags; with
                        // album id 42, either form ends in "A42".
                        MainActivityForPlayerViewModel.rangeFieldIdOf(*targetTags)
                    } else {
                        MainActivityForPlayerViewModel.fieldIdOf(*targetTags)
                    }
                )
                .append('A').append(albumId).toString()
            viewModel.viewModelScope.launch {
                viewModel.slotAlbumPlayByIdCoroutine(
                    albumId = albumId,
                    playId = target,
                    cloud = album,
                    label = "ホーム"
                )
            }
        }
    }
}
