package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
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
import org.robolectric.annotation.GraphicsMode

/** A row's image controls show each its own kind of image (an album menu's top row: CtxSheetScreensTest). */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class RowControlsScreensTest {
    /** A search result song row: its menu button, its shown heart, the other heart and missing art are each drawn differently. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Exactly one of the two hearts (on, off) shows.
        assertTrue(row.playIcon.isShown != row.score.isShown)
        assertEquals(R.drawable.ic_three_point_reader_vector, icon(row.newButton))
        // What each draws: the colour most of its drawn pixels have.
        val colour = { d: Drawable ->
            val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
            d.constantState!!.newDrawable(activity.resources).apply { setBounds(0, 0, 48, 48) }.draw(Canvas(bitmap))
            IntArray(48 * 48).also { bitmap.getPixels(it, 0, 48, 0, 0, 48, 48) }.filter { Color.alpha(it) > 0 }
                .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
        }
        val drawn = listOf(row.newButton.drawable, row.playIcon.drawable, row.score.drawable, activity.getDrawable(R.drawable.placeholder_art)!!).map(colour)
        assertEquals(drawn.map { Integer.toHexString(it ?: 0) }.toString(), 4, drawn.filterNotNull().distinct().size)
    }
}
