package app.ui2

import android.view.View
import jp.alvono.recmusic.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A notice's detail: the Back key and the toolbar's back arrow each show the notices list again. */
@RunWith(RobolectricTestRunner::class)
class InformationBackScreensTest {
    @Test
    fun backFromANoticeShowsTheList() = withMainActivity { _, activity ->
        val fm = activity.supportFragmentManager
        // The member first closes the launch's news popup by the Back key.
        closeNewsPopup(activity)
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Information")
        tapText(activity, "Service news")
        fun openTheNotice() {
            tapText(activity, "New releases every Wednesday")
            assertShows(activity, "New albums are added every Wednesday morning.")
        }
        fun listShows() {
            until { fm.findFragmentById(R.id.fragment_container) is InfoListFragment }
            assertShows(activity, "New releases every Wednesday", fm.findFragmentById(R.id.fragment_container)!!.requireView())
        }
        openTheNotice()
        pressBackKey(activity)
        listShows()
        openTheNotice()
        Thread.sleep(350) // data-bound clicks drop a tap within 300 ms of the last one
        tap(fm.findFragmentById(R.id.fragment_container)!!.requireView().findViewById<View>(R.id.button_left)!!)
        listShows()
    }
}
