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
 * playlist opens there too), the edit screen of a new one, and the list to add tracks to.
 */
object PlaylistActions {

    /**
     * A playlist still to be named and given its image (shouldFetchImagePicker) opens on the edit
     * screen, any other on the detail screen.
     */
    @JvmStatic
    fun open(fragment: Fragment, myPlaylistDetail: MyPlaylistDetail.Default, shouldFetchImagePicker: Boolean) {
        val activity = fragment.activity ?: return
        val screen: Fragment
        val tag: String
        if (shouldFetchImagePicker) {
            screen = MyPlaylistDetailEditFragment.newInstance(MyPlaylistDetail.Edit.convertMyPlaylistDetail(myPlaylistDetail))
            tag = MyPlaylistDetailEditFragment.TAG
        } else {
            screen = MyPlaylistDetailFragment.newInstance(myPlaylistDetail)
            tag = MyPlaylistDetailFragment.TAG
        }
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .replace(R.id.fragment_container, screen, tag)
            .commit()
    }

    /** A library playlist (or a followed one) with its owner's profile; its tracks load there. */
    @JvmStatic
    fun openMyPlaylist(fragment: Fragment, itemMyPlaylist: ItemMyPlaylist, profile: Profile) {
        open(fragment, MyPlaylistDetail.Default.convertMyPlaylistDetail(itemMyPlaylist, profile), false)
    }

    /** The list of the user's playlists to add the detail's tracks to. */
    @JvmStatic
    fun showAddToPlaylist(fragment: Fragment, myPlaylistDetail: MyPlaylistDetail.Default) {
        AddMusicMyPlaylistFragment.newInstance(fragment, myPlaylistDetail, false)
    }
}
