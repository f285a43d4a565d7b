package app.ui2

import android.media.session.MediaController
import android.media.session.MediaSession
import android.graphics.Rect
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A row's menu (the context menu sheet): its rows do what their handlers do. */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class CtxMenuScreensTest {
    /** While the album's second track plays, a search result's "Play next" puts its track right after it in the queue. */
    @Test
    fun aTracksPlayNextPutsItAfterThePlayingTrack() = withMainActivity { _, activity ->
        val bridge = playAlbumTrack(activity, "Lighthouse Song")
        handCommandsToSession(bridge)
        val sheet = openSongMenu(activity, "Paper", "Paper Boats")
        tapText(activity, activity.getString(R.string.ctx_menu_next_play), sheet()!!)
        val queue = { queueTitles(bridge) }
        assertTrue(queue().toString(), bridge.until { queue() == listOf("Morning Tide", "Lighthouse Song", "Paper Boats", "Anchor") })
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

    private fun queueTitles(bridge: SessionBridge): List<String> =
        (Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mQueue")
            .apply { isAccessible = true }.get(bridge.session) as List<MediaSessionCompat.QueueItem>?).orEmpty()
            .map { it.description.title.toString() }

    /**
     * Stands in for the system's media session service, which Robolectric lacks: a command the screens' controller sends
     * (a queue insertion among them) reaches the session's callback, as SessionBridge hands on the transport requests.
     */
    private fun handCommandsToSession(bridge: SessionBridge) {
        val controller = bridge.viewModel.mediaSessionConnection.mediaController.mediaController as MediaController
        val binder = MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
        val original = binder.get(controller)
        val session = MediaSessionCompat.Callback::class.java.getDeclaredField("mCallbackFwk").apply { isAccessible = true }
            .get(bridge.callback) as MediaSession.Callback
        val type = Class.forName("android.media.session.ISessionController")
        binder.set(controller, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "sendCommand" -> session.onCommand(args[1] as String, args[2] as Bundle?, args[3] as ResultReceiver?)
                // The flags the player service's session set (it handles queue commands), as the system reports them.
                "getFlags" -> MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS.toLong()
                else -> method.invoke(original, *args.orEmpty())
            }
        })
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
    val button = { menuButtons(songs()).firstOrNull { title in texts(it.parent as View) && it.getGlobalVisibleRect(Rect()) } }
    val until = System.currentTimeMillis() + 15_000
    // The pager scrolls to the tab's page as frames are drawn.
    while (button() == null && System.currentTimeMillis() < until) drawFrames(activity.window.decorView)
    Thread.sleep(301)
    tap(button()!!)
    ShadowLooper.idleMainLooper()
    return { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)?.view }
}

private fun menuButtons(view: View): List<View> = when {
    !view.isShown -> emptyList()
    view.id == R.id.item_list_music_a_v2 -> listOf(view)
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { menuButtons(view.getChildAt(it)) }
    else -> emptyList()
}
