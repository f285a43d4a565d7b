/*
 * Runs the app's start under Robolectric, each test inside a Backend that use closes at its end. A
 * test first sets up what the start will meet: a remote config default, a stopped server or
 * maintenance. It then launches with launchUntil, taps views found by their text and idles the
 * main looper so posted work runs before each check. Results are read from the stored preferences,
 * the intent an activity recorded as started, the dialogs still showing or a web view's last
 * loaded URL.
 */
package app.ui2

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.net.ApiHostResolver
import app.settings.AppPreferences
import jp.alvono.recmusic.R
import app.usecase.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.AgreementActivity
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The start from LaunchActivity: the terms (or privacy-policy) screen when the terms (policy) are newer than the agreed ones, maintenance and an unreachable server (its FAQ page); a guest's library tab. */
@RunWith(RobolectricTestRunner::class)
class TermsScreensTest {
    @Test
    fun newerTermsAreAgreedByTheCheckedAgreeButton() = Backend().use { backend ->
        // The remote config's terms date (the stand-in's remote config reads its values from defaults).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("terms_of_service_release_date" to 20261201L))
        val terms = launchUntil(AgreementActivity::class.java)
        val agree = findButton(terms.window.decorView, "Agree")
        // The agree button stays disabled until its checkbox is ticked.
        assertFalse(agree.isEnabled)
        tap(findText(terms.window.decorView, "I agree to the terms of service") as CheckBox)
        // Runs the checkbox's posted work so the button's state is read after it.
        ShadowLooper.idleMainLooper()
        assertTrue(agree.isEnabled)
        // Back is usable whether or not the checkbox is ticked.
        assertTrue(findButton(terms.window.decorView, "Back").isEnabled)
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(agree)
        ShadowLooper.idleMainLooper()
        // The agreed terms date is stored and the main screen starts.
        assertEquals(20261201L, AppPreferences.factory.getInstance(backend.context).agreementTermsOfServiceFlag)
        // Robolectric only records the intent an activity starts, so the check reads that intent's
        // component class name.
        assertEquals(MainActivity::class.java.name, shadowOf(terms).nextStartedActivity?.component?.className)
    }

    @Test
    fun aNewerPrivacyPolicyIsAgreedByTheCheckedSubmitButton() = Backend().use { backend ->
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("privacy_policy_release_date" to 20261101L))
        val policy = launchUntil(AgreementActivity::class.java)
        val submit = findButton(policy.window.decorView, "Submit")
        // Submit, like Agree, is disabled until its checkbox is ticked.
        assertFalse(submit.isEnabled)
        tap(findText(policy.window.decorView, "I agree to the privacy policy") as CheckBox)
        ShadowLooper.idleMainLooper()
        assertTrue(submit.isEnabled)
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        tap(submit)
        ShadowLooper.idleMainLooper()
        // The policy date is stored in its own preference, apart from the terms date.
        assertEquals(20261101L, AppPreferences.factory.getInstance(backend.context).agreementPrivacyPolicyFlag)
        assertEquals(MainActivity::class.java.name, shadowOf(policy).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnreachableServerAtStartShowsTheOtherApiErrorDialog() = Backend().use { backend ->
        backend.server.stop()
        val launch = launchUntil(null)
        // Collects the texts of every dialog still showing, and the list doubles as the failure
        // message below.
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }
        assertTrue("$shown", "Something went wrong. Please try again later." in shown)
        // The generic error shows, not the in-store play one.
        assertFalse("$shown", "In-store play is not available at this time." in shown)
        // Its FAQ button: the launch screen ends, the FAQ page stays in the web view activity it started.
        tap((ShadowDialog.getShownDialogs().last { it.isShowing && "Something went wrong. Please try again later." in texts(it.window!!.decorView) } as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        // The started intent is only recorded, so the web view activity is built from it here.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        assertTrue(launch.isFinishing)
        // The FAQ page is in the WebFragment held by that activity's fragment container.
        val web = (page.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment).binding.webView
        assertEquals(ApiHostResolver.buildWebUrl(page, "/faq"), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun maintenanceAtStartOpensTheMaintenancePage() = Backend().use { backend ->
        backend.server.setMaintenance(true)
        // With the server in maintenance, the launch screen itself holds the web page fragment.
        val launch = launchUntil(null) as FragmentActivity
        val page = launch.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebFragment
        assertEquals(ApiHostResolver.buildWebUrl(launch, "/maintenance"), shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aGuestsLibraryTabShowsNoLoginDialog() = Backend().use {
        val activity = launchUntil(MainActivity::class.java) as MainActivity
        libraryTab(activity)
        // The guest still sees the library tab's profile entry.
        assertShows(activity, activity.getString(R.string.library_menu_user_profile))
        // 40 rounds of 50 ms give two seconds of wall and looper time, so a login error dialog
        // posted late would be showing by the check below.
        repeat(40) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && activity.getString(R.string.dialog_title_login_error) in texts(it.window!!.decorView) })
    }

    /**
     * Throws when no view shows the text, because the cast fails.
     */
    private fun findButton(view: View, text: String) = findText(view, text) as Button
}
