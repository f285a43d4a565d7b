/*
 * Plays an album once per new event, picking the path by the album's kind. Cloud albums go
 * straight to the main activity view model's albumPlayByItem. Local albums run a
 * LocalAlbumPlayAction in a coroutine. Both paths get the same screen label and a tag pair made of
 * the caller's fromTag followed by this album screen's TAG.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.LocalAlbumPlayAction
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.launch

class AlbumActionObserver(
    private val fragment: ChildAlbumFragment
) : (Event<ItemAlbum>?) -> Unit {

    override fun invoke(event: Event<ItemAlbum>?) {
        event?.contentIfNotHandled?.let { album ->
            val tags = arrayOf(fragment.fromTag, ChildAlbumFragment.TAG)
            when (album) {
                is ItemAlbum.Cloud -> fragment.mainActivityViewModel.albumPlayByItem(
                    album,
                    "ライブラリ_オフライン_アルバム",
                    targetTags = tags,
                )
                is ItemAlbum.Local -> {
                    val viewModel = fragment.mainActivityViewModel
                    // The coroutine runs in the view model's scope, so it is not tied to the
                    // fragment's view lifecycle and keeps running after that view is gone.
                    viewModel.viewModelScope.launch {
                        LocalAlbumPlayAction(
                            viewModel,
                            false,
                            "ライブラリ_オフライン_アルバム",
                            tags,
                            album = album
                        ).run()
                    }
                }
            }
        }
    }
}
