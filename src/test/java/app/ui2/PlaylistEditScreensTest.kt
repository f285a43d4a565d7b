package app.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.result.Result
import app.settings.AppPreferences
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The edit-my-playlist job: a member editing a playlist of their own adds a track on the add-music screen, taps
 * Done there, then saves; the server's playlist holds the track.
 */
// A phone's screen: on Robolectric's default 470dp-high screen the list's first rows fill the content area, which ends
// at the bottom navigation, and the row the test taps is not laid out.
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class PlaylistEditScreensTest {
    @Test
    fun memberAddsATrackAndSavesTheirPlaylist() = withMainActivity { backend, activity ->
        // A returning member: the edit screen's first-time tooltip was shown before.
        AppPreferences.factory.getInstance(activity).markTooltipDisplayed()
        val playlists = backend.component.myPlaylistRepositoryProvider.get()
        val (id, detail) = runBlocking(Dispatchers.IO) {
            backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3011)
            val id = (playlists.createMyPlaylist("Mine", "", "", false, emptyList()) as Result.Success).value.myPlaylistId!!
            id to (playlists.getMyPlaylistDetail(id) as Result.Success).value
        }
        open(activity, MyPlaylistDetailEditFragment.newInstance(MyPlaylistDetail.Edit.convertMyPlaylistDetail(detail)), MyPlaylistDetailEditFragment.TAG)
        assertShows(activity, "楽曲を追加")
        tap(clickable(find(activity.window.decorView, "楽曲を追加")!!))
        assertShows(activity, "Morning Tide")

        // The member picks the track and taps Done; the edit screen shows it.
        tap(clickable(find(activity.window.decorView, "Morning Tide")!!))
        val addMusic = activity.supportFragmentManager.findFragmentByTag(AddMusicFragment.TAG)!!
        tap(find(addMusic.requireView(), "Done")!!)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(AddMusicFragment.TAG) == null }
        val edit = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) as MyPlaylistDetailEditFragment
        edit.binding.recyclerView.scrollToPosition(edit.binding.recyclerView.adapter!!.itemCount - 1)
        assertShows(activity, "Morning Tide")

        // The member saves; the edit screen closes once the server took the playlist.
        tap(find(edit.requireView(), "Done")!!)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) == null }
        val saved = runBlocking(Dispatchers.IO) { (playlists.getMyPlaylistDetail(id) as Result.Success).value }
        assertEquals(listOf(3011L), saved.musics.map { (it as ItemMusic.Cloud).trackId })
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** A tap a moment after the last one (data-bound clicks drop taps within 300 ms), once the button is enabled. */
    private fun tap(view: View) {
        Thread.sleep(350)
        ShadowLooper.idleMainLooper()
        assertTrue(view.isEnabled)
        view.performClick()
    }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)
}
