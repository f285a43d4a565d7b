package app.ui2

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import jp.alvono.recmusic.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Menu tab -> Settings: a choice dialog's pick shows in its row. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @Test
    fun soundQualityPickedInItsDialogShowsInTheRow() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        tapText(activity, "Sound quality")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView as ListView
        list.performItemClick(list.getChildAt(1), 1, list.adapter.getItemId(1))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertShows(activity, "High")
    }
}
