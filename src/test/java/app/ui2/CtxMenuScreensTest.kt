package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.result.Result
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A row's menu (the context menu sheet): its rows do what their handlers do. */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class CtxMenuScreensTest {
    /**
     * While the album's second track plays, a search result's "Play next" puts its track right after it in the queue;
     * the mini player's next then plays it.
     */
    @Test
    fun aTracksPlayNextPutsItAfterThePlayingTrackAndPlaysItAtItsTurn() = withMainActivity { _, activity ->
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        handQueueCommandsToSession(bridge)
        val sheet = openSongMenu(activity, "Paper", "Paper Boats")
        tapText(activity, activity.getString(R.string.ctx_menu_next_play), sheet()!!)
        val queue = { sessionQueueTitles(bridge) }
        assertTrue(queue().toString(), bridge.until { queue() == listOf("Morning Tide", "Lighthouse Song", "Paper Boats", "Anchor") })
        Thread.sleep(301) // data-bound clicks drop a tap within 300 ms of the last one
        tap(miniPlayer(activity)!!.binding.nextButton)
        ShadowLooper.idleMainLooper()
        bridge.forward()
        assertTrue("${bridge.state} ${miniPlayerTexts(activity)}", bridge.until { "Paper Boats" in miniPlayerTexts(activity) })
        assertTrue("${bridge.state}", bridge.playing)
    }

    /** A my-playlist's "Delete playlist" asks first (the Yes that deletes it: PlaylistEditScreensTest). */
    @Test
    fun deletingAMyPlaylistAsksFirst() = withMainActivity { backend, activity ->
        val playlists = backend.component.myPlaylistRepositoryProvider.get()
        runBlocking(Dispatchers.IO) { playlists.createMyPlaylist("Mine", "", "", false, emptyList()) as Result.Success }
        libraryTab(activity)
        tapText(activity, "Mine")
        val detail = { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG)?.view }
        idleUntil { detail()?.isShown == true }
        Thread.sleep(301)
        tap(detail()!!.findViewById(R.id.button_right))
        ShadowLooper.idleMainLooper()
        tapText(activity, activity.getString(R.string.ctx_menu_delete_my_playlist),
            activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)!!.requireView())
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        idleUntil { dialog()?.isShowing == true }
        assertTrue(activity.getString(R.string.dialog_message_delete_my_playlist) in texts(dialog()!!.window!!.decorView))
    }
}

/** The search for [keyword], its songs tab: the row reading [title]'s menu button opens the track's menu (the sheet's view). */
fun openSongMenu(activity: MainActivity, keyword: String, title: String): () -> View? {
    searchByTaps(activity, keyword)
    // The results' songs tab; its row's menu button (the row reads the track's title).
    assertShows(activity, title)
    tapText(activity, "楽曲", activity.findViewById(R.id.tab_layout))
    val songs = { fragments(activity.supportFragmentManager).filterIsInstance<SearchResultFragment4>().single().requireView() }
    assertShows(activity, title, songs())
    // Its rows shown, the tab's loading view is gone, as on the other kinds' tabs.
    until { fragments(activity.supportFragmentManager).filterIsInstance<SearchResultFragment4>().single().binding.emptyState.root.isShown.not() }
    val button = { menuButtons(songs()).firstOrNull { title in texts(it.parent as View) && it.getGlobalVisibleRect(Rect()) } }
    val until = System.currentTimeMillis() + 15_000
    // The pager scrolls to the tab's page as frames are drawn.
    while (button() == null && System.currentTimeMillis() < until) drawFrames(activity.window.decorView)
    pullSongs(activity)
    Thread.sleep(301)
    tap(button()!!)
    ShadowLooper.idleMainLooper()
    return { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
}

/** The shown views under [view] with the id [id] (a track row's menu button unless told). */
fun menuButtons(view: View, id: Int = R.id.item_list_music_a_v2): List<View> = when {
    !view.isShown -> emptyList()
    view.id == id -> listOf(view)
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { menuButtons(view.getChildAt(it), id) }
    else -> emptyList()
}

/** The member's pull on the search songs tab's list: its spinner shows while the keyword is searched again and stops when the rows come. */
fun pullSongs(activity: MainActivity) {
    val tab = fragments(activity.supportFragmentManager).filterIsInstance<SearchResultFragment4>().single()
    val refresh = tab.binding.swipeRefresh
    val rows = tab.searchResultMusicViewModel.resultPagesView
    val before = rows.value
    val start = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) = refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(), action, refresh.width / 2f, y, 0))
    touch(android.view.MotionEvent.ACTION_DOWN, 10f)
    for (step in 1..20) touch(android.view.MotionEvent.ACTION_MOVE, 10f + step * 40)
    touch(android.view.MotionEvent.ACTION_UP, 810f)
    // The spinner's move to its place ends: the pull's refresh starts the search.
    val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it !is androidx.recyclerview.widget.RecyclerView }
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    assertTrue("spinner while searching", refresh.isRefreshing && rows.value === before)
    until { rows.value !== before }
    assertTrue("spinner after the rows came", !refresh.isRefreshing)
}
