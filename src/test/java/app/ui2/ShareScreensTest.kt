package app.ui2

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.share.ShareBroadcastReceiver
import jp.alvono.recmusic.ui.activity.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A member shares the playing track from the full player's menu, then its share button: each opens the system's chooser
 * with the album page's link and the now-playing tags, and the app picked there is logged with the server. (The test sends the
 * chooser's broadcast as the system would once the member picks an app; PlaybackHost stands in for the session.)
 */
@RunWith(RobolectricTestRunner::class)
class ShareScreensTest {
    @Test
    fun thePlayingTrackIsSharedFromThePlayersMenu() = withMainActivity { backend, activity ->
        val (bridge, player) = openFullPlayer(activity)
        val screen = player.supportFragmentManager.findFragmentByTag(ShareFragment.TAG) as ShareFragment
        tap(screen.binding.toolbar.buttonTwo)
        ShadowLooper.idleMainLooper()
        val menu = screen.parentFragmentManager.findFragmentByTag("navigation_bottom_sheet")!!.requireView()
        // The share row (its word's row, the clickable around it).
        val share = generateSequence(findText(menu, player.getString(R.string.ctx_menu_share))) { it.parent as? View }.first { it.hasOnClickListeners() }
        // Data-bound clicks drop a second click within 300 ms of the last one.
        Thread.sleep(301)
        tap(share)
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(player).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(backend.server.baseUrl() + "album/detail/201 \n #RecMusic \n #NowPlaying", sent.getStringExtra(Intent.EXTRA_TEXT))

        // The system sends the chooser's broadcast with the component the member picked.
        val app = backend.context
        PendingIntent.getBroadcast(app, 0, Intent(app, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
            .send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                ComponentName(app.getString(R.string.package_name_twitter), "com.twitter.composer.ComposerActivity")))
        val until = System.currentTimeMillis() + 15_000
        while (backend.server.shareLog().isEmpty() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        assertEquals(listOf("music:3012 app=${app.getString(R.string.share_app_twitter)} user=1001"), backend.server.shareLog())
        // The full player's share button shares the playing track the same way.
        Thread.sleep(301)
        tap(screen.binding.shareButton)
        ShadowLooper.idleMainLooper()
        assertEquals(sent.getStringExtra(Intent.EXTRA_TEXT), shadowOf(player).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPlaylistIsSharedFromItsMenu() = withMainActivity { backend, activity ->
        // The home tab's playlist slot row opens the playlist; its toolbar's right icon (the clickable at the top right) opens its menu.
        tapText(activity, "Rainy Day Piano")
        assertShows(activity, "Editors")
        val top = activity.window.decorView
        assertTrue(performOnNodes(top) { n -> SemanticsActions.OnClick in n.config && n.boundsInRoot.top < 1f &&
            n.boundsInRoot.left > top.width / 2f && tap(n) })
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)!!.requireView()
        tapText(activity, activity.getString(R.string.ctx_menu_share), sheet)
        ShadowLooper.idleMainLooper()
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(backend.server.baseUrl() + "playlist/detail/501", sent.getStringExtra(Intent.EXTRA_TEXT))
        // The system sends the chooser's broadcast with the component the member picked.
        chosen(backend.context)
        val until = System.currentTimeMillis() + 15_000
        while (backend.server.shareLog().isEmpty() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        assertEquals(listOf("playlist:501 app=${backend.context.getString(R.string.share_app_twitter)} user=1001"), backend.server.shareLog())
    }

    private fun chosen(app: android.content.Context) = PendingIntent.getBroadcast(app, 0, Intent(app, ShareBroadcastReceiver::class.java),
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE).send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
        ComponentName(app.getString(R.string.package_name_twitter), "com.twitter.composer.ComposerActivity")))

    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text?.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
