package app.ui2

import jp.alvono.recmusic.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Menu tab -> Information: the notices and maintenance rows, and a notice's text. */
@RunWith(RobolectricTestRunner::class)
class InformationScreensTest {
    @Test
    fun informationListsTheNoticesAndOpensOne() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Information")
        tapText(activity, "Service news")
        tapText(activity, "New releases every Wednesday")
        assertShows(activity, "New albums are added every Wednesday morning.")
    }

    /** A notice whose text links the same page twice shows both links' text in place of their markup. */
    @Test
    fun aNoticeWithTheSameLinkTwiceShowsBothLinksText() = withMainActivity({
        loginMember()
        val link = "<a href=\"https://example.com/guide\">the guide</a>"
        server.publishNotice("notices", 12, System.currentTimeMillis(), "Read the guide", "See $link first, then $link again.")
    }) { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Information")
        tapText(activity, "Service news")
        tapText(activity, "Read the guide")
        assertShows(activity, "See the guide first, then the guide again.")
    }
}
