package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.dialog.InStorePlayCloser
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.activity.InStorePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In-store play's entry: the in-store link opens the in-store screens, which hold the link's target for after the set-up. */
@RunWith(RobolectricTestRunner::class)
class InStorePlayScreensTest {
    @Test
    fun inStoreLinkOpensTheInStoreScreens() = withMainActivityOpenedBy({ Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://in-store-full-play?albumId=201")) }) { _, activity ->
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InStorePlayActivity::class.java.name to InStorePlayCloser.REQUEST_CODE_IN_STORE_PLAY, started.intent.component?.className to started.requestCode)
        val target = started.intent.getSerializableExtra(InStorePlayCloser.RESULT_KEY_TO_SCHEME) as List<*>
        assertEquals(listOf(201L), target.map { (it as SchemeTransition.AlbumDetail).albumId })
        // The system starts the in-store screens: their start page.
        val store = Robolectric.buildActivity(InStorePlayActivity::class.java, started.intent).setup().get()
        assertTrue(store.supportFragmentManager.findFragmentById(R.id.fragment_container) is InStorePlayFragment)
    }
}
