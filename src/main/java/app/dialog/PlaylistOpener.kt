package app.dialog

import androidx.fragment.app.Fragment
import app.ui2.AlbumDetailFragment
import app.ui2.PlaylistDetailFragment
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.Profile

/**
 * Opens a playlist's detail screen from a list of playlists (and an album's from an album list).
 * The string that goes with a playlist names the screen or section it was opened from: as
 * "related" it is the detail screen's source label, as identifiers it goes into the play logs.
 */
interface PlaylistOpener {

    fun openPlaylist(fragment: Fragment, playlist: ItemPlaylist, related: String) {
        PlaylistDetailFragment.PlaylistLauncher.showPlaylist(fragment, playlist, related)
    }

    fun openPlaylistDetail(fragment: Fragment, playlist: ItemPlaylist, screenKey: String) {
        openPlaylist(fragment, playlist, screenKey)
    }

    fun openRelatedPlaylist(fragment: Fragment, playlist: ItemPlaylist, fromId: String) {
        openPlaylistWithTag(fragment, playlist, fromId)
    }

    fun openPlaylistWithTag(fragment: Fragment, playlist: ItemPlaylist, vararg identifiers: String) {
        PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(fragment, playlist, *identifiers)
    }

    fun openPlaylistFrom(fragment: Fragment, playlist: ItemPlaylist) {
        openPlaylistWithTag(fragment, playlist)
    }

    fun openMyPlaylist(fragment: Fragment, itemMyPlaylist: ItemMyPlaylist, profile: Profile) {
        PlaylistActions.openMyPlaylist(fragment, itemMyPlaylist, profile)
    }

    fun openAlbumDetail(fragment: Fragment, album: ItemAlbum.Cloud, fromIdentifier: String, fromScheme: Boolean) {
        AlbumDetailFragment.launch(fragment, album, listOf(), fromScheme, fromIdentifier)
    }

    companion object {
        fun open(fragment: Fragment, playlist: ItemPlaylist, related: String) {
            PlaylistDetailFragment.PlaylistLauncher.showPlaylist(fragment, playlist, related)
        }
    }
}
