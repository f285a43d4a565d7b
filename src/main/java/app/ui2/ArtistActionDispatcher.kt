package app.ui2

import app.event.Event
import app.viewmodel2.PlaylistTypeViewModel.PlaylistType2
import jp.alvono.recmusic.model.ItemArtist
import kotlin.jvm.internal.Lambda

class ArtistActionDispatcher(
    private val owner: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment,
    private val artist: ItemArtist.Cloud
) : Lambda<Unit>(1), (Event<PlaylistType2>?) -> Unit {
    override fun invoke(event: Event<PlaylistType2>?) {
        // Returns early on a null event or value.
        val playlistType = event?.value ?: return
        // PlaylistType2 の順序で分岐
        when (playlistType.ordinal) {
            0 -> {
                val mine = owner.isMine()
                ArtistNavigator.playImmediately(
                    fragment, artist, mine
                )
            }
            3 -> {
                val mine = owner.isMine()
                ArtistNavigator.addQueue(
                    fragment, artist, mine
                )
            }
            2 -> {
                // Falls back to page 0 when no current page has been set.
                val currentPage = owner.viewModel.currentPage.value?.first ?: 0
                val mine = owner.isMine()
                ArtistNavigator.addToPlaylist(
                    fragment,
                    artist,
                    currentPage,
                    mine
                )
            }
            6 -> {
                val mine = owner.isMine()
                ArtistNavigator.openHeaderPlaylist(
                    fragment, artist, mine
                )
            }
            4 -> {
                val mine = owner.isMine()
                ArtistNavigator.addToQueue(
                    fragment, artist, mine
                )
            }
        }
    }
}
