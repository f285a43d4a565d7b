package app.ui2

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The album, artist and playlist pages a member opens from MainActivity: from the home tab's rows, from the album's
 * artist name and from the search result tabs; each shows the stand-in catalogue's titles, artist and tracks; the artist
 * page shows the catalogue's new releases and related playlists, and its toolbar's back goes one step back.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    @Test
    fun homeRowsOpenAnAlbumItsArtistAndAPlaylist() = withMainActivity { _, activity ->
        val root = activity.window.decorView
        tapText(activity, "City Lights at Night")
        assertShows(activity, "Released 2026/12/01")
        assertShows(activity, "Mina Sato")
        scrollComposeTo(activity, "Last Bus Home")
        assertTrue(texts(root).containsAll(listOf("Midnight Train", "Piano in the Rain")))
        // The album's artist name opens the artist page, which lists the artist's album.
        scrollComposeTo(activity, "Mina Sato", -100f)
        assertTrue(tapCompose(root, "Mina Sato"))
        assertShows(activity, "3曲・2026-12-01")
        // It has no playlist of its own; the catalogue's playlists with its songs are its related playlists.
        val artist = activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG) as ArtistDetailFragment
        for (title in listOf("Rainy Day Piano", "Night Drive", "Staff Picks: December")) assertShows(activity, title, artist.binding.reviewList)
        // The toolbar's back goes one step back, to the album.
        tapToolbarBack(artist)
        assertShows(activity, "Released 2026/12/01")
        activity.onBackPressedDispatcher.onBackPressed()
        // The home tab's playlist slot row.
        tapText(activity, "Rainy Day Piano")
        assertShows(activity, "Editors")
        // Its Play button, inside the window at first view, plays its first track
        // (PlaybackHost's SessionBridge hands the request to the session, as the system's session service would).
        android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        assertTrue(tapText(root, "再生"))
        val bridge = SessionBridge((activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG) as PlaylistDetailFragment).mainViewModel)
        bridge.forward()
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { "Piano in the Rain" in miniPlayerTexts(activity) })
        scrollComposeTo(activity, "Slow Burn")
        assertTrue(texts(root).containsAll(listOf("Piano in the Rain", "Lighthouse Song")))
    }

    /** The member plays the album from its header, opens its artist and goes Back: the album is asked to play once, not again. */
    @Test
    fun theAlbumsPlayActsOnceNotAgainBackFromItsArtist() = withMainActivity { _, activity ->
        val root = activity.window.decorView
        val played = playFromHomeRow(activity, "City Lights at Night", "Released 2026/12/01")
        assertTrue(tapCompose(root, "Mina Sato"))
        assertShows(activity, "3曲・2026-12-01")
        activity.onBackPressedDispatcher.onBackPressed()
        assertShows(activity, "Released 2026/12/01")
        ShadowLooper.idleMainLooper()
        assertSame(played, player(activity).playFromSearchEvent.value)
    }

    /** The member plays the album from its header: the play request's id is the album's id (203), as a playlist's is its id. */
    @Test
    fun theAlbumsPlayAsksWithTheAlbumsId() = withMainActivity { _, activity ->
        playFromHomeRow(activity, "City Lights at Night", "Released 2026/12/01")
        assertEquals("203", player(activity).playFromSearchEvent.value!!.value.first)
    }

    /** The member plays the catalogue playlist from its header, opens an artist of it and goes Back: the playlist is asked to play once, not again. */
    @Test
    fun thePlaylistsPlayActsOnceNotAgainBackFromItsArtist() = withMainActivity { _, activity ->
        val root = activity.window.decorView
        val played = playFromHomeRow(activity, "Rainy Day Piano", "Editors")
        val playlist = activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG)!!
        // The artist rows under the tracks: the member scrolls down to the row that shows just the artist's name.
        var artist: SemanticsNode? = null
        until {
            performOnNodes(root) { n ->
                SemanticsActions.OnClick in n.config && texts(n) == listOf("The Quiet Engines") && !n.boundsInWindow.isEmpty && run { artist = n; true }
            } || !performOnNodes(root) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null }
        }
        assertTrue(tap(artist!!))
        val page = { activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG)?.view }
        idleUntil { page() != null }
        assertShows(activity, "Slow Burn", page()!!)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { playlist.isResumed && playlist.view?.isShown == true }
        assertTrue(playlist.isResumed)
        ShadowLooper.idleMainLooper()
        assertSame(played, player(activity).playFromSearchEvent.value)
    }

    @Test
    fun searchResultsOpenAnAlbumAnArtistAndAPlaylist() = withMainActivity { _, activity ->
        searchResultsFor(activity, "Harbor")
        // The rows of the result screen's all tab: an album, an artist and a playlist.
        tapRow(activity, "Paper Boats", "Harbor Lights", "2曲・2024-06-05")
        assertShows(activity, "Released 2024/06/05")
        activity.onBackPressedDispatcher.onBackPressed()
        tapRow(activity, "Harbor Lights")
        assertShows(activity, "3曲・2026-11-20")
        // The artist's own playlist.
        assertShows(activity, "Harbor Lights Essentials")
        // New releases: its new album, not the older one the albums list also holds; the related playlists: all four
        // of the catalogue's playlists with its songs.
        val harbor = activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG) as ArtistDetailFragment
        assertShows(activity, "Morning Tide", harbor.binding.popularList)
        assertFalse("Paper Boats" in texts(harbor.binding.popularList))
        for (title in listOf("Rainy Day Piano", "Night Drive", "Staff Picks: December", "Harbor Lights Essentials")) {
            assertShows(activity, title, harbor.binding.reviewList)
        }
        tapToolbarBack(harbor)
        assertShows(activity, "すべて")
        tapRow(activity, "Harbor Lights Essentials")
        scrollComposeTo(activity, "Anchor")
        assertTrue(activity.supportFragmentManager.findFragmentByTag(PlaylistDetailFragment.TAG) != null)
        // An artist with no playlist of its own lists its songs and its video.
        searchResultsFor(activity, "Engines")
        tapRow(activity, "The Quiet Engines")
        val artist = activity.supportFragmentManager.findFragmentByTag(ArtistDetailFragment.TAG)!!.requireView()
        assertShows(activity, "Slow Burn", artist)
        assertShows(activity, "Cold Start (Studio Session)", artist)
    }
}

/** Opens the home tab's row [row] (its page shows [shown]), taps the page's header Play and gives back the play it asked for. */
private fun playFromHomeRow(activity: MainActivity, row: String, shown: String): Any? {
    tapText(activity, row)
    assertShows(activity, shown)
    assertTrue(tapText(activity.window.decorView, "再生"))
    until { player(activity).playFromSearchEvent.value != null }
    return player(activity).playFromSearchEvent.value
}

/** The member's tap on [page]'s toolbar back (toolbar_detail's button_left); the page leaves the screen. */
fun tapToolbarBack(page: androidx.fragment.app.Fragment) {
    Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
    tap(page.requireView().findViewById(jp.alvono.recmusic.R.id.button_left))
    idleUntil { !page.isAdded }
    assertTrue("$page closed", !page.isAdded)
}

/** The search screen with [keyword]'s results, as the themes tab's search box opens it (SearchScreensTest). */
fun searchResultsFor(activity: MainActivity, keyword: String): SearchFragment {
    open(activity, SearchFragment(), SearchFragment.TAG)
    ShadowLooper.idleMainLooper()
    val search = activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG) as SearchFragment
    search.binding.searchInput.setText(keyword)
    search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    assertShows(activity, "すべて")
    return search
}

/** The member's tap on the first shown row (a view with a click listener) that shows just [rowTexts]. */
fun tapRow(activity: MainActivity, vararg rowTexts: String) {
    assertShows(activity, rowTexts.last())
    repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    fun find(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.hasOnClickListeners() && texts(view) == rowTexts.toList() -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }
    // The row the member sees (a pager's other pages hold rows that no finger reaches), scrolled to as a finger does.
    val rows = find(activity.window.decorView)
    val row = rows.firstOrNull { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true); it.getGlobalVisibleRect(android.graphics.Rect()) }
    assertTrue("a row ${rowTexts.toList()}", (row ?: rows.firstOrNull())?.let { tap(it) } == true)
    ShadowLooper.idleMainLooper()
}

/** The member's tap on a tab of [fragment]'s tab layout (its TabView selects the tab when clicked). */
fun tapTab(fragment: androidx.fragment.app.Fragment, title: String) {
    var tab = findText(fragment.requireView(), title)
    while (tab != null && tab !is com.google.android.material.tabs.TabLayout.TabView) tab = tab.parent as? View
    assertTrue("a tab $title", tap(tab!!))
    ShadowLooper.idleMainLooper()
    drawFrames(fragment.requireView().rootView)
}

/** The member scrolls the screen's Compose list by [dy] steps until [text] shows. */
fun scrollComposeTo(activity: MainActivity, text: String, dy: Float = 100f) {
    val root = activity.window.decorView
    val until = System.currentTimeMillis() + 15_000
    while (text !in texts(root) && System.currentTimeMillis() < until) {
        performOnNodes(root) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, dy) != null }
        Thread.sleep(30)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }
    assertShows(activity, text)
}

/** Runs [action] on the first Compose node (of the screen's views) it takes. */
fun performOnNodes(view: View, action: (SemanticsNode) -> Boolean): Boolean = when {
    !view.isShown -> false
    view is ViewRootForTest -> performOnNodes(view.semanticsOwner.unmergedRootSemanticsNode, action)
    view is ViewGroup -> (0 until view.childCount).any { performOnNodes(view.getChildAt(it), action) }
    else -> false
}

fun performOnNodes(node: SemanticsNode, action: (SemanticsNode) -> Boolean): Boolean = action(node) || node.children.any { performOnNodes(it, action) }

/** The member's tap on the Compose node around [text] that takes a click. */
fun tapCompose(view: View, text: String): Boolean = performOnNodes(view) { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && run {
        var row: SemanticsNode? = node
        while (row != null && SemanticsActions.OnClick !in row.config) row = row.parent
        tap(row!!)
    }
}.also { ShadowLooper.idleMainLooper() }
