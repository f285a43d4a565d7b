package app.dialog

import androidx.fragment.app.Fragment
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import o6.v9_2
import app.flow.collect.r0_2
import app.flow.collect.t0_2
import ui.AlbumDetailFragment
import ui.HomeFragment
import app.ui2.PlaylistDetailFragment

object AlbumPlaylistActions : r0_2 {
    @JvmStatic
    fun openCloudAlbum(
        fragment: Fragment,
        album: ItemAlbum,
        vararg identifier: String,
    ) {
        // Non-cloud albums are ignored without error, so the detail screen opens only for
        // ItemAlbum.Cloud.
        if (album !is ItemAlbum.Cloud) return
        AlbumDetailFragment.launch(fragment, album, *identifier)
    }

    @JvmStatic
    fun openPlaylist(
        fragment: HomeFragment,
        itemPlaylist: ItemPlaylist,
        vararg identifier: String,
    ) {
        // The identifiers are spread through unchanged; an empty vararg passes none.
        PlaylistDetailFragment.showPlaylistWithIdentifiers(fragment, itemPlaylist, *identifier)
    }

    override fun a(): Any? {
        val flags: List<*> = t0_2.a
        return v9_2.v.a().p().toInt()
    }
}
