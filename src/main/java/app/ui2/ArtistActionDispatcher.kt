/*
 * Routes a heading's show-more event on an artist detail screen to the matching list launcher in
 * MoreContentsFragment, passing the artist and the owner's fromScheme.
 */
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
        val playlistType = event?.contentIfNotHandled ?: return
        // PlaylistType2 の順序で分岐: 見出しの「もっと見る」から種別ごとの一覧を開く
        when (playlistType.ordinal) {
            // Branches match the ordinal, not the enum entry, so reordering PlaylistType2 changes
            // which list opens; ordinals 1, 5 and any above 6 do nothing.
            0 -> {
                // fromScheme is read when the event arrives, not when this dispatcher is built.
                val mine = owner.fromScheme
                MoreContentsFragment.launchArtistRelatedPlaylist(
                    fragment, artist, mine
                )
            }
            3 -> {
                val mine = owner.fromScheme
                MoreContentsFragment.launchArtistAlbums(
                    fragment, artist, mine
                )
            }
            2 -> {
                // Falls back to 0 when the popular music has not loaded yet.
                val currentPage = owner.artistDetailViewModel.musicCloudItems.value?.first ?: 0
                val mine = owner.fromScheme
                // Only the popular-music list also gets a start page, read from the first
                // component of musicCloudItems' current value.
                MoreContentsFragment.launchArtistPopularMusic(
                    fragment,
                    artist,
                    currentPage,
                    mine
                )
            }
            6 -> {
                val mine = owner.fromScheme
                MoreContentsFragment.launchArtistRelatedUserPlaylist(
                    fragment, artist, mine
                )
            }
            4 -> {
                val mine = owner.fromScheme
                MoreContentsFragment.launchArtistMusicVideos(
                    fragment, artist, mine
                )
            }
        }
    }
}
