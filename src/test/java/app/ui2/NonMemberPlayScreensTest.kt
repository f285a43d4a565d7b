package app.ui2

import android.provider.Settings
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.dialog.AlbumPlaylistActions
import jp.alvono.recmusic.model.ItemAlbum
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A signed-in non-member taps an album's track: the track loads, the player's authorisation (play/authorize) answers
 * -111, and the app shows its members-only dialog. (The test passes the tap's play request to the session as the
 * system would: PlaybackHost's SessionBridge.)
 */
@RunWith(RobolectricTestRunner::class)
class NonMemberPlayScreensTest {
    @Test
    fun aNonMembersTrackEndsInTheMembersOnlyDialog() = withMainActivity({ signIn("free@example.com", "free-pass") }) { _, activity ->
        // The device sets its clock itself (the player checks it before it plays).
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!
        // As the home tab's album slot row (AlbumSlotAdder).
        AlbumPlaylistActions.openCloudAlbum(home, ItemAlbum.Cloud(201, "Morning Tide", 101, "Harbor Lights", "", 3, "2026-11-20"),
            "From", HomeFragment.TAG, "SlotAlbum")
        ShadowLooper.idleMainLooper()
        val until = System.currentTimeMillis() + 15_000
        while ("Anchor" !in texts(activity.window.decorView) && System.currentTimeMillis() < until) {
            perform(activity.window.decorView) { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(tapText(activity.window.decorView, "Anchor"))
        ShadowLooper.idleMainLooper()
        val bridge = SessionBridge((activity.supportFragmentManager.findFragmentByTag(AlbumDetailFragment.TAG) as AlbumDetailFragment).mainViewModel)
        bridge.forward()

        val message = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() } }
        assertTrue(message().toString(), bridge.until(clockRuns = true) { "This is for members only." in message() })
    }
}
