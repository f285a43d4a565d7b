package app.dialog

import androidx.fragment.app.Fragment
import app.ui2.AddMusicMyPlaylistFragment
import app.ui2.MyPlaylistDetailEditFragment
import app.ui2.MyPlaylistDetailFragment
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile

/**
 * Opens the user's own playlists: the detail screen of a playlist in the library (a followed
 * playlist opens there too), the edit screen, and the list to add tracks to.
 */
object PlaylistActions {

    /**
     * The edit screen of a my-playlist: the context menu's edit (the detail fetched with its tracks) and a new playlist
     * from the add-to-playlist list. shouldFetchImagePicker asks for the image picker at once, which the edit screen's
     * arguments do not carry; its thumbnail tap opens the picker.
     */
    @JvmStatic
    fun open(fragment: Fragment, myPlaylistDetail: MyPlaylistDetail.Default, shouldFetchImagePicker: Boolean) {
        show(fragment, MyPlaylistDetailEditFragment.newInstance(MyPlaylistDetail.Edit.convertMyPlaylistDetail(myPlaylistDetail)), MyPlaylistDetailEditFragment.TAG)
    }

    /** The detail screen of a my-playlist; its tracks load there. */
    @JvmStatic
    fun openDetail(fragment: Fragment, myPlaylistDetail: MyPlaylistDetail.Default) {
        show(fragment, MyPlaylistDetailFragment.newInstance(myPlaylistDetail), MyPlaylistDetailFragment.TAG)
    }

    private fun show(fragment: Fragment, screen: Fragment, tag: String) {
        val activity = fragment.activity ?: return
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .replace(R.id.fragment_container, screen, tag)
            .commit()
    }

    /** A library playlist (or a followed one) with its owner's profile; its tracks load there. */
    @JvmStatic
    fun openMyPlaylist(fragment: Fragment, itemMyPlaylist: ItemMyPlaylist, profile: Profile) {
        openDetail(fragment, MyPlaylistDetail.Default.convertMyPlaylistDetail(itemMyPlaylist, profile))
    }

    /** The list of the user's playlists to add the detail's tracks to. */
    @JvmStatic
    fun showAddToPlaylist(fragment: Fragment, myPlaylistDetail: MyPlaylistDetail.Default) {
        AddMusicMyPlaylistFragment.newInstance(fragment, myPlaylistDetail, false)
    }
}
