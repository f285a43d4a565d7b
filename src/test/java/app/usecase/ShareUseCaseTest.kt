package app.usecase

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.share.ShareHelper
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.share.ShareBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The share job: an album's link goes to the share sheet; the app the user picks there reaches ShareBroadcastReceiver
 * (injected by the application's component), which logs the share with the server through ShareUseCase.
 */
@RunWith(RobolectricTestRunner::class)
class ShareUseCaseTest {
    @Test
    fun theAppPickedInTheShareSheetIsLoggedForTheAlbum() {
        Backend().use { backend ->
            backend.login()
            val app = backend.context
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = Fragment()
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()

            ShareHelper.shareAlbum(fragment, 201)
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(backend.server.baseUrl() + "album/detail/201",
                chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

            // The system sends the chooser's broadcast with the component the user picked.
            PendingIntent.getBroadcast(app, 0, Intent(app, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
                .send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName(app.getString(R.string.package_name_twitter), "com.twitter.composer.ComposerActivity")))
            for (i in 1..200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (backend.server.shareLog().isNotEmpty()) break
                Thread.sleep(25)
            }
            assertEquals(listOf("album:201 app=${app.getString(R.string.share_app_twitter)} user=1001"), backend.server.shareLog())
        }
    }
}
