package jp.co.zennedor.lyrimokit

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Server

/** The lyrics job: the SDK signs in and fetches a track's lyrics by its id, as LyricFragment.loadLyrics asks it to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LyrimoClientTest {
    /** Runs a LYRICS request for trackId (as DispatchingObserver case 13 builds it) and returns what the listener got. */
    private fun load(trackId: Long): Any {
        val server = Server.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            val param = LyrimoLyricsParam(LyrimoLyricsParam.RequestType.LYRICS)
            param.setIdType(LyrimoLyricsParam.IdType.MG_TRACK_ID)
            param.setId(trackId.toString())
            param.setCustomUrl(server.baseUrl() + "lyrimo/")  // the stand-in's port instead of the resource's
            val builder = LyrimoClientBuilder(context, LyrimoView(context), param)
            builder.setServiceKey("0000000000000000")  // the placeholder key of the manifest's meta-data, the one the stand-in accepts
            var result: Any? = null
            builder.setLyrimoClientListener(object : LyrimoClientListener {
                override fun onCompleted(o: Any) { result = o }
                override fun onError(e: LyrimoError) { result = e }
                override fun onCancelled() { result = "cancelled" }
            })
            builder.create().execute()
            val end = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return result!!
        } finally {
            server.stop()
        }
    }

    @Test
    fun lyricsOfATrack() {
        val song = load(3011) as LyrimoSong
        assertEquals("Morning Tide", song.title)
        assertEquals("K. Umi", song.lyricist)
        assertEquals(1, song.type)  // "line": synced lyrics
    }

    @Test
    fun trackWithoutLyricsIsNotFound() {
        val error = load(3012) as LyrimoError
        assertEquals(200, error.httpStatusCode)
        assertEquals(5, error.resultStatusCode)  // what LyricsViewModel shows as "no lyrics"
    }
}
