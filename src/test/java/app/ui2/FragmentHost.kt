package app.ui2

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.ThumbnailEditActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shows a fragment in the app's smallest Hilt activity that has the fragment container (the thumbnail editor's),
 * so the fragment gets its component, view models and navigation as in the app. The player service is not bound
 * (the screens' media browser sees a failed connection).
 */
fun <F : Fragment> host(fragment: F): F {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
    val activity = Robolectric.buildActivity(ThumbnailEditActivity::class.java,
        Intent().putExtra("EXTRA_IMAGE_URI", "content://none/0")).setup().get()
    activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
    return fragment
}

/** Runs the main looper until the condition holds (background work posts back to it), at most 10 s. */
fun idleUntil(condition: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < until) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
