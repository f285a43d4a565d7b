package app.ui2

import android.media.MediaMetadata
import android.media.session.MediaController
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dialog.AlbumPlaylistActions
import android.view.View
import android.view.ViewGroup
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowTransportControls
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** A member opens an album from the home tab, taps a track row, and the mini player shows the playing track. */
// A phone's screen: on Robolectric's default 470dp-high screen the album's buttons fall below the content area, which
// ends at the bottom navigation.
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class PlayScreensTest {
    @Test
    fun aTappedAlbumTrackPlaysInTheMiniPlayer() = withMainActivity { _, activity ->
        ShadowLooper.idleMainLooper()
        // As the home tab's album slot row (AlbumSlotAdder).
        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!
        AlbumPlaylistActions.openCloudAlbum(home, ItemAlbum.Cloud(201, "Morning Tide", 101, "Harbor Lights", "", 3, "2026-11-20"),
            "From", HomeFragment.TAG, "SlotAlbum")
        ShadowLooper.idleMainLooper()
        assertShows(activity, "Myプレイリストに追加")
        // The member scrolls the album's list down until its row Anchor shows (once the album's tracks came).
        val until = System.currentTimeMillis() + 15_000
        while (!perform(activity.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Anchor" } && !n.boundsInWindow.isEmpty } &&
            System.currentTimeMillis() < until) {
            perform(activity.window.decorView) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(tapText(activity.window.decorView, "Anchor"))
        ShadowLooper.idleMainLooper()
        val viewModel = (activity.supportFragmentManager.findFragmentByTag(AlbumDetailFragment.TAG) as AlbumDetailFragment).mainViewModel
        // Every state the session reports to the screens' controller (the screens' LiveData keeps only the latest).
        val states = mutableListOf<Pair<Int, Long>>()
        viewModel.mediaSessionConnection.mediaController.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) { state?.let { states += it.state to it.activeQueueItemId } }
        })
        val session = playFromSearchInSession(viewModel)
        // The session's metadata reaches the screens' controller as the system hands it on; the mini player shows the track.
        val controller = Shadow.extract<ShadowMediaController>(viewModel.mediaSessionConnection.mediaController.mediaController as MediaController)
        val mini = { (activity.supportFragmentManager.findFragmentByTag(MiniPlayerFragment.TAG) as MiniPlayerFragment?)?.view?.let { texts(it) }.orEmpty() }
        var handedOn: MediaMetadataCompat? = null
        val shown = System.currentTimeMillis() + 15_000
        while (("Anchor" !in mini() || PlaybackStateCompat.STATE_PLAYING to 2L !in states) && System.currentTimeMillis() < shown) {
            val metadata = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21").getDeclaredField("mMetadata").apply { isAccessible = true }.get(session) as MediaMetadataCompat?
            if (metadata != null && metadata !== handedOn) controller.executeOnMetadataChanged(metadata.mediaMetadata as MediaMetadata)
            handedOn = metadata
            // The stand-in's tracks last 2 s and Robolectric's audio plays them as fast as they decode: small steps.
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        }
        assertTrue(mini().toString(), "Anchor" in mini())
        // The session played the tapped track, the album's last (queue item 2): Robolectric's audio ends the 2 s tracks within
        // a few steps, and the mini player shows the track playing when it opens.
        assertTrue("$states", PlaybackStateCompat.STATE_PLAYING to 2L in states)
    }
}
