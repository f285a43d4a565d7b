package app.ui2

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.provider.Settings
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An app link (the widgets' scheme) opens MainActivity on its target screen, and so does one opened while the app is open. */
@RunWith(RobolectricTestRunner::class)
class AppLinkScreensTest {
    @Test
    fun playlistLinkOpensThePlaylist() = withMainActivityOpenedBy({ Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://playlist-detail?id=502")) }) { _, activity ->
        assertShows(activity, "Night Drive")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is PlaylistDetailFragment)
        // Back: the home screen, which does not open the link's playlist again.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        // A link opened while the app is open: the system hands it to the open MainActivity (singleTask).
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://album-detail?id=202")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AlbumDetailFragment)
        assertShows(activity, "Paper Boats")
    }
}

/**
 * As withMainActivity (a signed-in member, made one by the test, the player service bound as StartTest binds it), with MainActivity started by
 * the intent [intent] makes (once the member is signed in), as the system starts it for a link, a widget item or a
 * notice's tap.
 */
fun withMainActivityOpenedBy(intent: (Backend) -> Intent, test: (Backend, MainActivity) -> Unit) = Backend().use { backend ->
    val app = backend.context
    backend.loginMember()
    val service = Robolectric.buildService(PlayerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
        override fun queryLocalInterface(descriptor: String) =
            service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
    })
    service.create()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    test(backend, Robolectric.buildActivity(MainActivity::class.java, intent(backend).setClass(app, MainActivity::class.java)).setup().get())
}
