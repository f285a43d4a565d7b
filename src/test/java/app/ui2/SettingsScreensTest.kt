/*
 * Walks the settings screens reached from the menu tab: choice rows whose picked value shows in
 * the row, the equaliser switch kept after leaving and reopening its screen, the FAQ page and app
 * information, and a login and logout carried out on web pages. pickInItsDialog drives the latest
 * AlertDialog's list by position and confirms it. webPage acts out what a loading web view would
 * do: it sends the page's request itself with OkHttp, copies the answer's Set-Cookie headers into
 * CookieManager, then tells the WebViewClient which page it ended on.
 */
package app.ui2

import android.webkit.CookieManager
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertTrue
import app.net.ApiHostResolver
import jp.alvono.recmusic.ui.activity.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import jp.alvono.recmusic.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Menu tab -> Settings: a choice dialog's pick shows in its row; the login and logout; the app information and the FAQ page. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @Test
    fun soundQualityPickedInItsDialogShowsInTheRow() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        // Index 1 is the dialog's second item, whose label the row is then expected to show as
        // "High".
        pickInItsDialog(activity, "Sound quality", 1)
        assertShows(activity, "High")
    }

    /** Taps the settings row [row], picks its dialog's item at [index] and confirms. */
    private fun pickInItsDialog(activity: MainActivity, row: String, index: Int) {
        tapText(activity, row)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView as ListView
        // getChildAt(index) needs the list to have laid out at least index + 1 rows; the item id
        // is taken from the adapter at the same position.
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theSleepTimerPickedInItsDialogShowsItsMinutesInTheRow() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        // The row may lie below the first screen, so the lists are scrolled until its text shows
        // before tapText looks for it.
        scrollTo(activity, "Sleep timer")
        // The fourth row is 15 minutes.
        pickInItsDialog(activity, "Sleep timer", 3)
        assertShows(activity, "15 minutes")
    }

    @Test
    fun aMemberLogsInOnTheWebLoginPageAndOutAgain() = withMainActivity({ server.setMember("member@example.com", true) }) { backend, activity ->
        // The device holds no web login yet: settings offer the login.
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        scrollTo(activity, "Log in")
        tapText(activity, "Log in")
        // The login row first asks in a dialog; its positive button goes on to the web login page.
        assertTrue("Please log in to continue." in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        // Redirects are off, so the headers read are the login answer's own Set-Cookie headers,
        // not those of the page it redirects to.
        webPage(activity, "/login", "/login/success") { url ->
            OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).post(FormBody.Builder()
                .add("loginId", "member@example.com").add("password", "member-pass").build()).build()).execute()
        }
        // After the page ends on /login/success the library tab shows the member's name.
        assertShows(activity, "listener", libraryTab(activity).requireView())
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        scrollTo(activity, "Log out")
        tapText(activity, "Log out")
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        // The logout request sends the cookies the login stored, as the web view would.
        webPage(activity, "/logout", "/logout/complete") { url ->
            OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url)).build()).execute()
        }
        val library = libraryTab(activity).requireView()
        assertShows(activity, activity.getString(R.string.library_menu_user_profile), library)
        // The member's name is gone from the library; the message lists its texts.
        assertFalse(texts(library).toString(), "listener" in texts(library))
    }

    @Test
    fun menuOpensTheFaqPageAndShowsTheAppInformation() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "FAQ")
        val web = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment).binding.webView
        // The shadow records the URL the web view was asked to load, though nothing is loaded.
        assertEquals(ApiHostResolver.buildWebUrl(activity, "/faq"), shadowOf(web).lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // "App" is a menu row that leads to the app information row.
        scrollTo(activity, "App")
        tapText(activity, "App")
        tapText(activity, "App information")
        // The version shown must be the installed package's own version name.
        assertShows(activity, activity.packageManager.getPackageInfo(activity.packageName, 0).versionName!!)
        assertShows(activity, activity.getString(R.string.app_name))
    }

    @Test
    fun theEqualiserSwitchIsKept() = withMainActivity { _, activity ->
        tapId(activity, R.id.navigation_menu)
        tapText(activity, "Settings")
        scrollTo(activity, "Equaliser")
        tapText(activity, "Equaliser")
        // A lambda, so each call looks the equaliser screen up again; after leaving and reopening
        // it the earlier view is no longer the one shown.
        val switch = { findText(activity.supportFragmentManager.findFragmentByTag(EqualizerFragment.TAG)!!.requireView(), "Equalizer") as SwitchCompat }
        assertFalse(switch().isChecked)
        tap(switch())
        ShadowLooper.idleMainLooper()
        // The toolbar's back button.
        Thread.sleep(350)
        // The 350 ms sleep above keeps this tap outside the 300 ms in which data-bound clicks drop
        // a second one.
        tap(activity.supportFragmentManager.findFragmentByTag(EqualizerFragment.TAG)!!.requireView().findViewById<View>(R.id.button_left))
        ShadowLooper.idleMainLooper()
        scrollTo(activity, "Equaliser")
        tapText(activity, "Equaliser")
        // Still on after reopening: the switch's state was kept.
        assertTrue(switch().isChecked)
    }

    /**
     * The web page shown, loaded as a web view would (Robolectric's web view loads nothing): the page's own request
     * ([load], its cookies kept in the web view's cookie store), then the web view's client is told of the page it ends on.
     */
    private fun webPage(activity: MainActivity, path: String, endsOn: String, load: (String) -> Response) {
        val web = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment).binding.webView
        val url = ApiHostResolver.buildWebUrl(activity, path)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // use closes the answer; each Set-Cookie header is stored for the page's URL.
        load(url).use { answer -> answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(url, it) } }
        val end = ApiHostResolver.buildWebUrl(activity, endsOn)
        // Started, then finished, the order a web view reports a page in, both with the page it
        // ends on rather than the one loaded.
        web.webViewClient.onPageStarted(web, end, null)
        web.webViewClient.onPageFinished(web, end)
        ShadowLooper.idleMainLooper()
    }
}
