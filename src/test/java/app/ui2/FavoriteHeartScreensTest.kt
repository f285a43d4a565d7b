package app.ui2

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.list.HomePagerAdapter2
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The heart buttons of the album, artist and playlist pages and of a track row add a favourite through the backend,
 * and the library's favourites screen lists each in its tab; an album's heart off takes it off its tab. A favourite added
 * asks for the in-app review through the app's own review manager (stubs/'s Play Store stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteHeartScreensTest {
    @Test
    fun heartsAddFavouritesThatTheFavouritesTabsList() = withMainActivity { _, activity ->
        val root = activity.window.decorView
        tapText(activity, "City Lights at Night")
        scrollComposeTo(activity, "お気に入りに追加")
        assertTrue(tapCompose(root, "お気に入りに追加"))
        assertShows(activity, "お気に入りを解除")
        // The heart of the album's track row.
        scrollComposeTo(activity, "Piano in the Rain")
        assertTrue(tapHeartOfRow(activity, "Piano in the Rain"))
        ShadowLooper.idleMainLooper()
        // The artist page's heart.
        scrollComposeTo(activity, "Mina Sato", -100f)
        assertTrue(tapCompose(root, "Mina Sato"))
        assertShows(activity, "3曲・2026-12-01")
        // The page's favourite-off button, by its word.
        tapText(activity, "Add to favourites")
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        // The playlist page's heart.
        tapText(activity, "Rainy Day Piano")
        scrollComposeTo(activity, "お気に入りに追加")
        assertTrue(tapCompose(root, "お気に入りに追加"))
        assertShows(activity, "お気に入りを解除")
        activity.onBackPressedDispatcher.onBackPressed()
        val favourites = openFavourites(activity)
        assertShows(activity, "Piano in the Rain", shownPage(favourites))
        for ((tab, title) in listOf("アルバム" to "City Lights at Night", "アーティスト" to "Mina Sato", "プレイリスト" to "Rainy Day Piano")) {
            tapTab(favourites, tab)
            assertShows(activity, title, shownPage(favourites))
        }
        // The album's heart off, on its page: back on the favourites screen, the album tab no longer lists it.
        tapTab(favourites, "アルバム")
        tapText(activity, "City Lights at Night", shownPage(favourites))
        scrollComposeTo(activity, "お気に入りを解除")
        assertTrue(tapCompose(root, "お気に入りを解除"))
        assertShows(activity, "お気に入りに追加")
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        idleUntil { "City Lights at Night" !in texts(shownPage(favourites)) }
        assertTrue(texts(shownPage(favourites)).toString(), "City Lights at Night" !in texts(shownPage(favourites)))
    }

    /** The favourites screen's shown tab page. */
    private fun shownPage(favourites: FavoriteFragment): View {
        val pager = favourites.binding.viewPager
        val shown = (pager.adapter as HomePagerAdapter2).getItem(pager.currentItem).javaClass
        return favourites.childFragmentManager.fragments.first { it.javaClass == shown }.requireView()
    }

    /** The library tab's favourites button (on the music tab). */
    private fun openFavourites(activity: MainActivity): FavoriteFragment {
        activity.binding.bottomNav.selectedItemId = R.id.navigation_library
        ShadowLooper.idleMainLooper()
        tapText(activity, activity.getString(R.string.library_favorites))
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as FavoriteFragment
    }

    /** The heart (its test tag) of the Compose row that shows [title]. */
    private fun tapHeartOfRow(activity: MainActivity, title: String) = performOnNodes(activity.window.decorView) { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } && run {
            val heart: SemanticsNode? = node.parent?.children?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.endsWith("icon_not_favorite") == true }
            tap(heart!!)
        }
    }
}
