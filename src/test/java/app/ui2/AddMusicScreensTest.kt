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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The add-music job: a member editing a playlist of their own taps "楽曲を追加"; the add-music screen lists their
 * favourite tracks.
 */
@RunWith(RobolectricTestRunner::class)
class AddMusicScreensTest {
    @Test
    fun memberAddsAFavouriteTrackToTheirPlaylist() = withMainActivity { backend, activity ->
        // A returning member: the edit screen's first-time tooltip was shown before.
        AppPreferences.factory.getInstance(activity).markTooltipDisplayed()
        val playlists = backend.component.myPlaylistRepositoryProvider.get()
        val detail = runBlocking(Dispatchers.IO) {
            backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3011)
            val id = (playlists.createMyPlaylist("Mine", "", "", false, emptyList()) as Result.Success).value.myPlaylistId!!
            (playlists.getMyPlaylistDetail(id) as Result.Success).value
        }
        // As the playlist detail's edit action (PlaylistActions): the edit screen of the member's playlist.
        open(activity, MyPlaylistDetailEditFragment.newInstance(MyPlaylistDetail.Edit.convertMyPlaylistDetail(detail)), MyPlaylistDetailEditFragment.TAG)
        assertShows(activity, "楽曲を追加")
        clickable(find(activity.window.decorView, "楽曲を追加")!!).performClick()
        assertShows(activity, "Morning Tide")

        // The member picks the track; the screen holds it for the playlist.
        clickable(find(activity.window.decorView, "Morning Tide")!!).performClick()
        ShadowLooper.idleMainLooper()
        val addMusic = activity.supportFragmentManager.findFragmentByTag(AddMusicFragment.TAG) as AddMusicFragment
        assertEquals(listOf(3011L), addMusic.pagerViewModel.musicListView.value!!.map { (it as ItemMusic.Cloud).trackId })
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)
}
