package app.ui2

import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaylistItemBinding2
import app.result.Result
import app.settings.AppPreferences
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The my-playlist page's Play button and its edit screen's Cancel, the offline songs tab's filter label, and a playlist
 * play the server refuses, each reached from the app's start by taps.
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class MyPlaylistButtonsScreensTest {
    @Test
    fun myPlaylistPlayPlaysItsFirstTrack() = withMainActivity { backend, activity ->
        // The device sets its clock itself (the player service checks it before it plays).
        android.provider.Settings.Global.putInt(activity.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        createMine(backend, 3013L to "Anchor", 3012L to "Lighthouse Song")
        libraryTab(activity)
        tapText(activity, "Mine")
        val detail = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) as MyPlaylistDetailFragment
        assertShows(activity, "Lighthouse Song", detail.requireView())
        // The header shows the playlist's name and its owner's row.
        assertShows(activity, "Mine", detail.binding.toolbarBinding.root)
        assertShows(activity, "listener", detail.binding.footer.root)
        // The header shows in full, so the toolbar's title, which fades in as the header scrolls away, is transparent.
        assertEquals(0f, detail.binding.actions.titleText.alpha, 0f)
        tapText(activity, activity.getString(R.string.header_play_button_play), detail.requireView())
        // The session plays the playlist's first track, which the mini player shows.
        val bridge = SessionBridge(detail.mainViewModel)
        bridge.forward()
        assertTrue("${bridge.state}", bridge.until(clockRuns = true) { bridge.playing })
        assertTrue("${miniPlayerTexts(activity)}", bridge.until(clockRuns = true) { "Anchor" in miniPlayerTexts(activity) })
    }

    /** The member taps the my-playlist page's Shuffle play, opens the owner's profile and comes Back: it is not played again. */
    @Test
    fun myPlaylistShuffleIsNotPlayedAgainOnBack() = withMainActivity { backend, activity ->
        createMine(backend, 3013L to "Anchor", 3012L to "Lighthouse Song")
        libraryTab(activity)
        tapText(activity, "Mine")
        val detail = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG) as MyPlaylistDetailFragment
        assertShows(activity, "Lighthouse Song", detail.requireView())
        tapText(activity, activity.getString(R.string.header_play_button_shuffle_play), detail.requireView())
        val player = ViewModelProvider(activity)[MainActivityForPlayerViewModel::class.java]
        until { player.playFromSearchEvent.value != null }
        val played = player.playFromSearchEvent.value
        // The owner row opens the owner's profile, which takes the page's place; Back (the first press may close the
        // launch's news popup) makes the page's view again.
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap(detail.binding.footer.root)
        until { activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)?.view != null }
        repeat(3) {
            if (activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG) != null) activity.onBackPressedDispatcher.onBackPressed()
            ShadowLooper.idleMainLooper()
        }
        idleUntil { detail.view != null }
        assertShows(activity, "Lighthouse Song", detail.requireView())
        ShadowLooper.idleMainLooper()
        assertSame(played, player.playFromSearchEvent.value)
    }

    @Test
    fun editScreenCancelAsksAndLeaves() = withMainActivity { backend, activity ->
        // A returning member: the edit screen's first-time tooltip was shown before.
        AppPreferences.factory.getInstance(activity).markTooltipDisplayed()
        createMine(backend, 3013L to "Anchor")
        libraryTab(activity)
        tapText(activity, "Mine")
        val detail = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailFragment.TAG)!!
        assertShows(activity, "Anchor", detail.requireView())
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap(detail.requireView().findViewById(R.id.button_right))
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)!!
        tapText(activity, activity.getString(R.string.ctx_menu_edit_my_playlist), sheet.requireView())
        until { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) != null }
        assertShows(activity, "楽曲を追加")
        val edit = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG)!!
        Thread.sleep(350)
        tap(edit.requireView().findViewById(R.id.button_left))
        // It asks first; OK leaves the edit screen for the playlist's page.
        val asks = activity.getString(R.string.dialog_message_my_playlist_cancel)
        until { ShadowDialog.getShownDialogs().any { it.isShowing && asks in texts(it.window!!.decorView) } }
        val ok = (ShadowDialog.getShownDialogs().last { it.isShowing && asks in texts(it.window!!.decorView) } as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        until { ok.width > 0 }
        tap(ok)
        until { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) == null }
        assertShows(activity, "Anchor", detail.requireView())
    }

    @Test
    fun offlineSongsFilterLabelPicksTheFilter() = withMainActivity { _, activity ->
        libraryTab(activity)
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap((activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG) as LibraryFragment).binding.addButton)
        idleUntil { songsTab(activity.supportFragmentManager)?.view != null }
        val label = songsTab(activity.supportFragmentManager)!!.binding.headerView.countView
        assertShows(activity, activity.getString(R.string.offline_filter_all), label)
        Thread.sleep(350)
        tap(label)
        ShadowLooper.idleMainLooper()
        // The filter dialog: the member picks "Downloaded" and taps OK; the label shows the picked filter.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(activity.getString(R.string.dialog_title_offline_filter) in texts(dialog.window!!.decorView))
        val list = dialog.listView as ListView
        touch(list, list.getChildAt(1))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        assertShows(activity, activity.getString(R.string.offline_filter_cloud), label)
    }

    @Test
    fun aRefusedPlaylistPlayShowsTheApiError() = Backend().use { backend ->
        // From the launch: the themes come with its boot info.
        backend.loginMember()
        val activity = launchUntil(MainActivity::class.java) as MainActivity
        tapId(activity, R.id.navigation_search)
        tapText(activity, "Rainy Day")
        assertShows(activity, "Rainy Day Piano")
        // The row's play button, while the stand-in refuses the next call (the playlist's tracks for playback).
        var row = findText(activity.window.decorView, "Rainy Day Piano")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        backend.server.abortNextCalls(1)
        val play = DataBindingUtil.getBinding<PlaylistItemBinding2>(row)!!.cover6
        tap(play)
        val refused = activity.getString(R.string.dialog_message_network_disabled)
        until { ShadowDialog.getShownDialogs().any { it.isShowing && refused in texts(it.window!!.decorView) } }
        // Nothing played.
        val player = ViewModelProvider(activity)[MainActivityForPlayerViewModel::class.java]
        assertEquals(null, player.playFromSearchEvent.value)
    }

    /** The member's my-playlist "Mine" on the server, holding [tracks] of the album "Morning Tide" in this order. */
    private fun createMine(backend: Backend, vararg tracks: Pair<Long, String>) = runBlocking(Dispatchers.IO) {
        val musics = tracks.map { (id, title) -> ItemMusic.Cloud(trackId = id, title = title, artistId = 101, artistName = "Harbor Lights",
            albumId = 201, albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = "", trackNo = 1, discNo = 1, isFavorite = false,
            isDownloaded = false, downloadedFileSize = 0) }
        assertTrue(backend.component.myPlaylistRepositoryProvider.get().createMyPlaylist("Mine", "", "", false, musics) is Result.Success)
    }

    private fun songsTab(manager: FragmentManager): OfflineChildMusicFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? OfflineChildMusicFragment ?: songsTab(it.childFragmentManager) }
}
