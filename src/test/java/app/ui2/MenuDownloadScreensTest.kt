package app.ui2

import android.widget.TextView
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.MediaDownloadService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A track's menu Download, as the page's download button, is a member's: a non-member sees the refusal. */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class MenuDownloadScreensTest {
    /** A signed-in non-member taps a search result track's menu Download: the refusal shows and nothing is queued. */
    @Test
    fun aNonMembersMenuDownloadShowsTheRefusal() = withMainActivity({ signIn("free@example.com", "free-pass") }) { backend, activity ->
        val sheet = openSongMenu(activity, "Paper", "Paper Boats")
        tapText(activity, activity.getString(R.string.ctx_menu_download), sheet()!!)
        val refusal = activity.getString(R.string.dialog_message_stop_play_music_offline_streaming)
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == refusal } }
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == refusal })
        // The check that refused came before the download's queueing, in the same tap: no request was handed on.
        assertTrue(backend.component.downloaderUseCaseProvider.get().downloadTracker.trackedDownloads.isEmpty())
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .none { it.component?.className == MediaDownloadService::class.java.name })
    }
}
