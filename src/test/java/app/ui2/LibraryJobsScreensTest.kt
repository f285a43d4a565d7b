package app.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.settings.AppPreferences
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The library tab's own jobs: the member's profile and its edit, a new playlist. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsScreensTest {
    @Test
    fun memberRenamesTheirProfile() = withMainActivity { backend, activity ->
        runBlocking(Dispatchers.IO) { backend.component.myPlaylistRepositoryProvider.get().createMyPlaylist("Harbor mornings", "", "", true, emptyList()) }
        libraryTab(activity)
        // The library's header shows the member's name; its tap opens the profile (the member's name and public
        // playlists), whose edit button opens the edit screen.
        tapText(activity, "listener")
        val profile = activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)!!.requireView()
        assertShows(activity, "listener", profile)
        assertShows(activity, "Harbor mornings", profile)
        // The page shows below its toolbar: the member's name lies inside the window.
        org.junit.Assert.assertTrue(findText(profile, "listener")!!.let { it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) })
        tapText(activity, activity.getString(R.string.profile_edit_title), (activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG))!!.requireView())
        assertShows(activity, activity.getString(R.string.toolbar_complete))
        typeInto(activity, 0, "night owl")
        composeClick(activity, activity.getString(R.string.toolbar_complete))
        // The save goes to the server first; the edit screen closes once it has answered.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)?.view != null }
        assertShows(activity, "night owl", activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG)!!.requireView())
    }

    /** The profile's load refused by the server: its error dialog shows and the page's spinner stops. */
    @Test
    fun aRefusedProfileLoadStopsTheSpinner() = withMainActivity { backend, activity ->
        closeNewsPopup(activity)
        libraryTab(activity)
        assertShows(activity, "listener")
        // The stand-in refuses the next call, the profile's.
        backend.server.abortNextCalls(1)
        tapText(activity, "listener")
        val refused = activity.getString(R.string.dialog_message_network_disabled)
        until { ShadowDialog.getShownDialogs().any { it.isShowing && refused in texts(it.window!!.decorView) } }
        val profile = activity.supportFragmentManager.findFragmentByTag(UserProfileDetailFragment.TAG) as UserProfileDetailFragment
        assertFalse(profile.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun newPlaylistShowsInTheLibrary() = withMainActivity { backend, activity ->
        // A returning member: the edit screen's first-time tooltip was shown before.
        AppPreferences.factory.getInstance(activity).markTooltipDisplayed()
        libraryTab(activity)
        tapText(activity, activity.getString(R.string.header_new_playlist))
        val edit = activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG)!!
        assertShows(activity, activity.getString(R.string.edit_my_playlist_name_hint), edit.requireView())
        typeInto(activity, 0, "Evening Walk")
        tapText(activity, activity.getString(R.string.toolbar_complete), edit.requireView())
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MyPlaylistDetailEditFragment.TAG) == null }
        assertShows(activity, "Evening Walk", activity.supportFragmentManager.findFragmentByTag(LibraryFragment.TAG)!!.requireView())
    }
}

/** The member's typing into the screen's [index]th Compose text field. */
fun typeInto(activity: MainActivity, index: Int, text: String) {
    nodes(activity).filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    ShadowLooper.idleMainLooper()
}
