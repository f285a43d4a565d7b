/*
 * Opens a themes playlist and scrolls its Compose list until a given track row shows. The scroll
 * walks the view tree to each Compose root and then into its semantics tree. It acts on the first
 * node that offers a scroll action, and each round lets looper time pass so rows come into view.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The themes tab (its themes come with the launch's boot info): a theme's playlists, and a playlist's tracks. */
@RunWith(RobolectricTestRunner::class)
class ThemesScreensTest {
    @Test
    fun aThemesPlaylistListsItsTracks() = Backend().use { backend ->
        val activity = openThemesPlaylist(backend)
        // The member scrolls the playlist down to its track rows.
        val until = System.currentTimeMillis() + 15_000
        // Stops on the title or after 15 s; the assert below fails if the title never showed.
        while ("Piano in the Rain" !in texts(activity.window.decorView) && System.currentTimeMillis() < until) {
            scroll(activity.window.decorView)
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertShows(activity, "Piano in the Rain")
    }

    private fun scroll(view: View): Boolean = when (view) {
        is ViewRootForTest -> scroll(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).any { scroll(view.getChildAt(it)) }
        else -> false
    }

    /**
     * Returns true once a node offers ScrollBy, whether or not it moved, so each call scrolls only
     * the first such node, found depth first, by 100 px down.
     */
    private fun scroll(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) != null || node.children.any { scroll(it) }
}
