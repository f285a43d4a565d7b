package app.ui2

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.DownloadItemBinding
import app.viewmodel2.invokeFileInfo
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.MediaDownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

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

    /** A member's song menu: once the track's file info is read, its download row shows the length as a play time. */
    @Test
    fun theMenusDownloadRowShowsThePlayTime() = withMainActivity { _, activity ->
        val sheet = openSongMenu(activity, "Paper", "Paper Boats")
        val row = DataBindingUtil.findBinding<DownloadItemBinding>(findText(sheet()!!, activity.getString(R.string.header_download_music_download_icon))!!)!!
        runBlocking { row.viewModel.invokeFileInfo() }
        ShadowLooper.idleMainLooper()
        // The stand-in's tracks last two seconds.
        assertEquals("0:02", row.durationText.text.toString())
    }
}
