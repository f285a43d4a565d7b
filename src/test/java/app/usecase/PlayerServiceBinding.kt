package app.usecase

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import jp.alvono.recmusic.service.PlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test fixture: the player service as the system runs it once the app's media browser (MediaSessionConnection, which
 * the player controller and the widget and download code hold) binds to it. Robolectric binds only what a test
 * registers; the service's binder is looked up on first use, as in StartTest.
 */
fun startPlayerService(app: Application): PlayerService {
    val controller = Robolectric.buildService(PlayerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
        override fun queryLocalInterface(descriptor: String) =
            controller.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
    })
    return controller.create().get()
}
