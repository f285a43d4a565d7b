package app.ui2

import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.offline.DownloadService
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A track row's menu button opens that track's menu (the context menu sheet) and asks the player for nothing, so the
 * queue stays as it was: on the album page and on the library's offline songs tab (a downloaded track's menu offers to
 * delete its file).
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class TrackMenuScreensTest {
    /** The offline test downloads: the download service's manager (a static of the library) goes with its process. */
    @After
    fun endProcess() = DownloadService.clearDownloadManagerHelpers()

    @Test
    fun albumPagesTrackMenuButtonOpensItsMenu() = withMainActivity { _, activity ->
        tapText(activity, "City Lights at Night")
        scrollComposeTo(activity, "Last Bus Home")
        val album = activity.supportFragmentManager.findFragmentByTag(AlbumDetailFragment.TAG)!!.requireView()
        // The Compose row's three-point icon (its test tag), beside the track's title.
        assertTrue(perform(album) { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Midnight Train" } && run {
                var row: SemanticsNode? = node
                var menu: SemanticsNode? = null
                while (row != null && menu == null) { menu = menuIcon(row); row = row.parent }
                tap(menu!!)
            }
        })
        assertSheetShows(activity, "Midnight Train")
        assertEquals(null, player(activity).playFromSearchEvent.value)
    }

    @Test
    fun offlineSongsTabsTrackMenuButtonOpensItsMenu() = withMainActivity { backend, activity ->
        downloadMorningTide(backend, activity, "3013")
        // The library tab's offline button, then the downloaded track's row on the songs tab.
        tapId(activity, R.id.navigation_library)
        tap((activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG) != null }
        val offline = activity.supportFragmentManager.findFragmentByTag(OfflineFragment.TAG)!!
        val songs = { offline.childFragmentManager.fragments.single { it is OfflineChildMusicFragment }.requireView() }
        assertShows(activity, "Anchor", songs())
        Thread.sleep(350)
        tap(buttonOfRow(songs(), "Anchor", R.id.item_list_music_a_v2))
        assertSheetShows(activity, "Anchor")
        assertSheetShows(activity, activity.getString(R.string.header_download_music_cached_icon))
        assertEquals(null, player(activity).playFromSearchEvent.value)
    }
}

fun player(activity: MainActivity) = ViewModelProvider(activity)[MainActivityForPlayerViewModel::class.java]

private fun menuIcon(node: SemanticsNode): SemanticsNode? =
    if (node.config.getOrNull(SemanticsProperties.TestTag)?.endsWith("icon_three_point") == true) node
    else node.children.firstNotNullOfOrNull { menuIcon(it) }

/** The button [id] of the list row that reads [title]. */
fun buttonOfRow(list: View, title: String, id: Int): View {
    var row = findText(list, title)!!
    while (row.findViewById<View>(id) == null) row = row.parent as View
    return row.findViewById(id)
}

/** The context menu sheet opens and shows [text]. */
fun assertSheetShows(activity: MainActivity, text: String) {
    val sheet = { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
    idleUntil { sheet()?.let { text in texts(it) } == true }
    assertTrue("$text in ${sheet()?.let { texts(it) }}", sheet()?.let { text in texts(it) } == true)
}
