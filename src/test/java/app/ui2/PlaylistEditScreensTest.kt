package app.ui2

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ItemListEditMusicBinding
import android.view.ViewGroup
import android.widget.TextView
import app.result.Result
import app.settings.AppPreferences
import app.usecase.PermissionUseCase
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.activity.ThumbnailEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import javax.imageio.ImageIO

/**
 * The my-playlist job from the library tab: the playlist's row opens its screen, whose menu opens the edit screen; the
 * member taps the thumbnail and picks an image, which the thumbnail editor crops; adds three tracks on the add-music screen, taps Done there, drags one above another, removes one, then saves (the server's playlist holds the track); the
 * menu's delete takes the playlist off the library's list.
 */
// A phone's screen: on Robolectric's default 470dp-high screen the list's first rows fill the content area, which ends
// at the bottom navigation, and the row the test taps is not laid out.
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class PlaylistEditScreensTest {
    /** Stands in for the system's media store: the picked image's type. */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun memberEditsAndDeletesTheirPlaylist() = withMainActivity { backend, activity ->
        // A returning member: the edit screen's first-time tooltip was shown before.
        AppPreferences.factory.getInstance(activity).markTooltipDisplayed()
        val playlists = backend.component.myPlaylistRepositoryProvider.get()
        val id = runBlocking(Dispatchers.IO) {
            backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3011)
            backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3012)
            backend.component.favoriteUseCaseProvider.get().favoriteRepository.remoteAddFavoriteMusic(3013)
            (playlists.createMyPlaylist("Mine", "", "", false, emptyList()) as Result.Success).value.myPlaylistId!!
        }
        // The library's row opens the playlist's screen; its menu's edit opens the edit screen.
        libraryTab(activity)
        tapText(activity, "Mine")
        menu(activity, activity.getString(R.string.ctx_menu_edit_my_playlist))
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) != null }
        assertShows(activity, "楽曲を追加")

        // The member taps the thumbnail (the header's first clickable, a picture with no word); the image picker opens.
        // Standing in for the system: its permission dialog grants the image permission, its media store knows the
        // image, and its picker hands the picked image back.
        shadowOf(activity.application).grantPermissions(*PermissionUseCase.imagePermissions.toTypedArray())
        Robolectric.setupContentProvider(PickedImages::class.java, "media.test")
        val opened = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) as MyPlaylistDetailEditFragment
        Thread.sleep(350)
        tap(nodes(opened.binding.recyclerView).first { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config })
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = Uri.parse("content://media.test/images/7")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The thumbnail editor opens on the picked image (started here as the system starts the activity the app asked
        // for); once the image shows, the member taps its complete button, which stores the cropped image and finishes;
        // the system hands its result back.
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ThumbnailEditActivity::class.java.name, editor.intent.component?.className)
        val thumbnailEditor = Robolectric.buildActivity(ThumbnailEditActivity::class.java, editor.intent).setup().get()
        idleUntil { coil.Coil.imageLoader(thumbnailEditor).memoryCache?.keys.orEmpty().any { it.key == picked.toString() } }
        // The loader hands the image to the editor's listener on the main thread just after caching it.
        val handedOn = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > handedOn }
        tap(nodes(thumbnailEditor.window.decorView).first { n -> SemanticsActions.OnClick in n.config &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.toolbar_complete) } })
        idleUntil { thumbnailEditor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(thumbnailEditor).resultCode)
        shadowOf(activity).receiveResult(editor.intent, shadowOf(thumbnailEditor).resultCode, shadowOf(thumbnailEditor).resultIntent)
        val cropped = opened.editViewModel.thumbnailUseCase.settingUseCase.getSessionBytes()!!
        tap(clickable(find(activity.window.decorView, "楽曲を追加")!!))
        assertShows(activity, "Morning Tide")

        // On the favourites tab the member picks three tracks and taps Done; the edit screen shows them.
        tapText(activity, "お気に入り")
        // The pager scrolls to the tab's page as the window draws (Robolectric draws none by itself).
        val pager = (activity.supportFragmentManager.findFragmentByTag(AddMusicFragment.TAG) as AddMusicFragment).binding.viewPager
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888))
        for (frame in 0 until 40) if (pager.scrollX != pager.width) { activity.window.decorView.draw(canvas); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        tap(clickable(find(activity.window.decorView, "Morning Tide")!!))
        tap(clickable(find(activity.window.decorView, "Lighthouse Song")!!))
        // The member scrolls the list back up to its first row (the taps below it scrolled it down).
        (0 until pager.childCount).forEach { pager.getChildAt(it).findViewById<RecyclerView>(R.id.rv_music)?.scrollBy(0, -1000) }
        ShadowLooper.idleMainLooper()
        tap(clickable(find(activity.window.decorView, "Anchor")!!))
        val addMusic = activity.supportFragmentManager.findFragmentByTag(AddMusicFragment.TAG) as AddMusicFragment
        // Searches one after another: the streaming tab's rows (reused ones too) show each search's titles.
        val streaming = addMusic.childFragmentManager.fragments.first { it is PagerChildMusicFragment2 }.requireView()
        for ((word, title) in listOf("Midnight" to "Midnight Train", "Last Bus" to "Last Bus Home", "Slow" to "Slow Burn")) {
            addMusic.binding.toolbarInclude.searchInput.setText(word)
            assertShows(activity, title, streaming)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        tap(find(addMusic.requireView(), "Done")!!)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(AddMusicFragment.TAG) == null }
        val edit = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) as MyPlaylistDetailEditFragment
        edit.binding.recyclerView.scrollToPosition(edit.binding.recyclerView.adapter!!.itemCount - 1)
        assertShows(activity, "Lighthouse Song")
        // The member drags the second row's handle above the first.
        val lighthouse = row(edit, "Lighthouse Song")
        drag(edit.binding.recyclerView, lighthouse.imageSortHandle, -1.5f * lighthouse.root.height)
        // Then takes the (now second) first track off with its row's delete button.
        edit.binding.recyclerView.scrollToPosition(edit.binding.recyclerView.adapter!!.itemCount - 1)
        assertShows(activity, "Morning Tide")
        val morning = row(edit, "Morning Tide")
        tap(morning.secondImage)
        idleUntil { find(edit.requireView(), "Morning Tide") == null }

        // The member saves; the edit screen closes once the server took the playlist.
        tap(find(edit.requireView(), "Done")!!)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) == null }
        val saved = runBlocking(Dispatchers.IO) { (playlists.getMyPlaylistDetail(id) as Result.Success).value }
        assertEquals(listOf(3012L, 3013L), saved.musics.map { (it as ItemMusic.Cloud).trackId })
        // The save uploaded the cropped image: the stand-in serves it at the playlist's new image URL.
        assertArrayEquals(cropped, runBlocking(Dispatchers.IO) { URL(saved.imageUrl).readBytes() })

        // The playlist's menu deletes it; the library no longer lists it.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG)?.view?.isShown == true }
        tapText(activity, "Mine")
        assertShows(activity, "Lighthouse Song")
        menu(activity, activity.getString(R.string.ctx_menu_delete_my_playlist))
        // It asks first; the member answers Yes.
        idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        idleUntil { activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG)?.view?.isShown == true }
        val library = activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG)!!.requireView()
        idleUntil { "Mine" !in texts(library) }
        assertTrue(texts(library).toString(), "Mine" !in texts(library))
    }

    /**
     * A new member (who has not seen the edit screen's first-time tooltip) makes a playlist from the full player's "Add
     * all to a playlist", whose list (read first, from the server) is empty: the add-to-playlist list and the library
     * then list it.
     */
    @Test
    fun newMemberCreatesAPlaylistFromAddToPlaylist() = withMainActivity { _, activity ->
        val (bridge, player) = openFullPlayer(activity)
        tap((player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment).binding.playListImage)
        val menu = { player.supportFragmentManager.findFragmentByTag("navigation_bottom_sheet") as DialogFragment? }
        assertTrue(bridge.until { menu()?.dialog?.isShowing == true })
        tap(clickable(find(menu()!!.dialog!!.window!!.decorView, player.getString(R.string.ctx_menu_add_playing_list))!!))
        assertTrue(bridge.until { find(player.window.decorView, "プレイリストを新規作成") != null })
        tap(clickable(find(player.window.decorView, "プレイリストを新規作成")!!))
        // The edit screen opens with its tooltip over the public switch. While a popup shows, Compose asks for a frame
        // at each vsync, and Robolectric's clock runs on with each: the main looper never idles, so the test runs its
        // messages one at a time until the member has closed the tooltip.
        val tooltip = { Shadow.extract<ShadowWindowManagerImpl>(player.windowManager).views
            .firstOrNull { player.getString(R.string.edit_my_playlist_tooltip_title) in texts(it) } }
        stepUntil { tooltip() != null }
        tap(nodes(tooltip()!!).first { SemanticsActions.OnClick in it.config })
        stepUntil { tooltip() == null }
        assertTrue(bridge.until { player.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG)?.view?.isShown == true })
        val edit = player.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) as MyPlaylistDetailEditFragment
        nodes(edit.binding.recyclerView).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Road Trip"))
        tap(find(edit.requireView(), "Done")!!)
        assertTrue(bridge.until { player.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) == null })
        assertTrue(texts(player.window.decorView).toString(), bridge.until { find(player.window.decorView, "Road Trip") != null })
        libraryTab(activity)
        assertShows(activity, "Road Trip")
    }

    /** The main looper's messages, one at a time, until [done] (for at most 15 s). */
    private fun stepUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).runOneTask()
    }

    /** The Compose nodes under [view], in order. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).flatMap(::nodesUnder)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodesUnder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodesUnder(it) }

    /** The edit screen's row that shows [title]. */
    private fun row(edit: MyPlaylistDetailEditFragment, title: String): ItemListEditMusicBinding {
        var row: View = find(edit.requireView(), title)!!
        while (DataBindingUtil.getBinding<ViewDataBinding>(row) !is ItemListEditMusicBinding) row = row.parent as View
        return DataBindingUtil.getBinding(row)!!
    }

    /** The member's finger on [handle], moved [dy] pixels up or down in small steps, then lifted. */
    private fun drag(list: RecyclerView, handle: View, dy: Float) {
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0))
            ShadowLooper.idleMainLooper()
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, x, y + dy, 0))
        ShadowLooper.idleMainLooper()
    }

    /** The playlist screen's menu button, then the row of its context menu that reads [row]. */
    private fun menu(activity: MainActivity, row: String) {
        val detail = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG)!!
        tap(detail.requireView().findViewById(R.id.button_right))
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)!!
        tap(clickable(find(sheet.requireView(), row)!!))
    }

    /** The view under [view] that reads [text]: one the member sees if any (a pager's page beside the shown one too reads it). */
    private fun find(view: View, text: String): View? =
        all(view, text).let { found -> found.firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: found.firstOrNull() }

    private fun all(view: View, text: String): List<View> = when {
        view is TextView && view.text?.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), text) }
        else -> emptyList()
    }

    /** A tap a moment after the last one (data-bound clicks drop taps within 300 ms), once the button is enabled. */
    private fun tap(view: View) {
        Thread.sleep(350)
        ShadowLooper.idleMainLooper()
        assertTrue(view.isEnabled)
        app.ui2.tap(view)
    }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)
}
