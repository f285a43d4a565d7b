/*
 * Routes album and playlist taps to their detail screens. openCloudAlbum returns silently unless
 * the album is an ItemAlbum.Cloud, then launches AlbumDetailFragment with an empty list and false;
 * openPlaylist hands straight to PlaylistLauncher. Both spread the identifiers through unchanged.
 */
package app.dialog

import androidx.fragment.app.Fragment
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import app.ui2.AlbumDetailFragment
import app.ui2.HomeFragment
import app.ui2.PlaylistDetailFragment

object AlbumPlaylistActions {
    @JvmStatic
    fun openCloudAlbum(
        fragment: Fragment,
        album: ItemAlbum,
        vararg identifier: String,
    ) {
        if (album !is ItemAlbum.Cloud) return
        AlbumDetailFragment.launch(fragment, album, listOf(), false, *identifier)
    }

    @JvmStatic
    fun openPlaylist(
        fragment: HomeFragment,
        itemPlaylist: ItemPlaylist,
        vararg identifier: String,
    ) {
        PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(fragment, itemPlaylist, *identifier)
    }
}
