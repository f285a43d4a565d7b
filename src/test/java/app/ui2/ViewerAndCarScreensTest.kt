package app.ui2

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.result.Result
import app.usecase.Backend
import app.usecase.startPlayerService
import jp.alvono.recmusic.model.allowCheckedGiftContent
import jp.alvono.recmusic.model.getModifiedContentGiftDetail
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.GiftViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/** The gift viewer's tap on its image, and the car's browse of the member's menus through the player service. */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class ViewerAndCarScreensTest {
    /** A tap on the gift's image hides the viewer's controls (its page count among them); the next tap shows them. */
    @Test
    fun aTapOnTheGiftImageHidesTheControlsAndTheNextShowsThem() = withMainActivity { backend, _ ->
        val (page, count) = openGiftViewer(backend)
        tap(giftImage(page))
        until { count !in texts(page) }
        tap(giftImage(page))
        until { count in texts(page) }
    }

    /** The car's media browser subscribes to the browse root: the player service's onLoadChildren sends the menus. */
    @Test
    fun theCarsBrowserGetsTheMembersMenus() = Backend().use { backend ->
        backend.loginMember()
        val app = backend.context
        startPlayerService(app)
        // Robolectric's binding to the player service stands in for the system's.
        val browser = MediaBrowserCompat(app, ComponentName(app, PlayerService::class.java), MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        until { browser.isConnected }
        val menus = AtomicReference<List<MediaBrowserCompat.MediaItem>>()
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) = menus.set(children)
        })
        until { menus.get() != null }
        assertEquals(listOf("playlist", "album", "music").map { "${browser.root}/$it" }, menus.get().map { it.mediaId })
        browser.disconnect()
    }

}

/**
 * The gift detail's content item opens the viewer (LibraryScreensTest taps it): the system starts it with the gift's
 * contents, each allowed to the signed-in member as the detail screen marks them, and the item. Returns the viewer's
 * window once it shows its page count, and that count.
 */
fun openGiftViewer(backend: Backend): Pair<View, String> {
    val gift = runBlocking(Dispatchers.IO) { (backend.component.giftUseCaseProvider.get().invokeGiftDetail(801) as Result.Success).value }
    val allowed = gift.getModifiedContentGiftDetail(gift.contentList.map { it.allowCheckedGiftContent(true) })
    val page = Robolectric.buildActivity(GiftViewerActivity::class.java, Intent(backend.context, GiftViewerActivity::class.java)
        .putExtra("EXTRA_GIFT_DETAIL", allowed).putExtra("EXTRA_GIFT_CONTENT", allowed.contentList[0])).setup().get().window.decorView
    val count = "1 / ${allowed.contentList.size}"
    until { count in texts(page) }
    return page to count
}

/** The viewer's image: the page's widest clickable node (the close and download buttons are small icons). */
fun giftImage(page: View): SemanticsNode {
    val clickable = mutableListOf<SemanticsNode>()
    perform(page) { node -> if (SemanticsActions.OnClick in node.config) clickable += node; false }
    return clickable.maxBy { it.size.width * it.size.height }
}
