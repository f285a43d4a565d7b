package app.ui2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.ItemListMusicABinding
import jp.alvono.recmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A row's image controls show each its own kind of image (an album menu's top row: CtxSheetScreensTest). */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class RowControlsScreensTest {
    /** A search result song row: its menu button, its shown heart, the other heart and missing art are each drawn differently. */
    @Test
    fun aSongRowsMenuButtonAndHeartLookDifferent() = withMainActivity { _, activity ->
        searchByTaps(activity, "Paper")
        assertShows(activity, "Paper Boats")
        tapText(activity, "楽曲", activity.findViewById(R.id.tab_layout))
        val songs = { fragments(activity.supportFragmentManager).filterIsInstance<SearchResultFragment4>().single().requireView() }
        assertShows(activity, "Paper Boats", songs())
        val menu = { menuButtons(songs()).firstOrNull { "Paper Boats" in texts(it.parent as View) && it.getGlobalVisibleRect(Rect()) } }
        val until = System.currentTimeMillis() + 15_000
        // The pager scrolls to the tab's page as frames are drawn.
        while (menu() == null && System.currentTimeMillis() < until) drawFrames(activity.window.decorView)
        val row = DataBindingUtil.findBinding<ItemListMusicABinding>(menu()!!)!!
        val icon = { v: ImageView -> shadowOf(v.drawable).createdFromResId }
        val heart = if (row.playIcon.isShown) row.playIcon else row.score
        assertTrue(heart.isShown)
        assertEquals(R.drawable.ic_three_point_reader_vector, icon(row.newButton))
        val drawn = listOf(icon(row.newButton), icon(row.playIcon), icon(row.score), R.drawable.placeholder_art)
        assertEquals(drawn.toString(), 4, drawn.distinct().size)
    }
}
