/*
 * Signs a non-member in against the test backend, launches MainActivity, opens "Night Drive", taps
 * its Compose download button, then expects exactly one showing dialog carrying the refusal
 * message.
 */
package app.ui2

import android.widget.TextView
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A signed-in non-member, from the app's start, taps a catalogue playlist's download button once and sees the app's
 * refusal once, in one dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NonMemberDownloadScreensTest {
    @Test
    fun aNonMembersDownloadTapShowsOneRefusal() = Backend().use { backend ->
        backend.signIn("free@example.com", "free-pass")
        val activity = launchUntil(MainActivity::class.java) as MainActivity
        tapText(activity, "Night Drive")
        tapComposeDownload(activity)
        val refusal = activity.getString(R.string.dialog_message_stop_play_music_offline_streaming)
        // Re-reads the shown dialogs on each call, counting only ones still showing whose message
        // text equals the refusal.
        val refusals = { ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == refusal } }
        idleUntil { refusals().isNotEmpty() }
        // One more idle after the first refusal lets any queued second dialog show, so the count
        // below catches a duplicate.
        ShadowLooper.idleMainLooper()
        assertEquals(1, refusals().size)
    }
}
