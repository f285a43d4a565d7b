package app.ui2

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The member's tap on the shown view that reads [text] (its nearest clickable ancestor), once it shows. */
fun tapText(activity: MainActivity, text: String, root: View = activity.window.decorView) {
    assertShows(activity, text, root)
    // Data-bound clicks drop a second click within 300 ms of the last one; the screen settles first.
    repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    var view: View? = findText(root, text)
    // A tab (TabLayout's TabView) selects itself in performClick, with no click listener.
    while (view != null && !view.hasOnClickListeners() && view !is TabLayout.TabView) view = view.parent as? View
    assertTrue("a clickable view around $text", view != null)
    tap(view!!)
    ShadowLooper.idleMainLooper()
}

/** The member's tap on a bottom tab (or any shown view by id). */
fun tapId(activity: MainActivity, id: Int) {
    ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
    tap(activity.findViewById(id))
    ShadowLooper.idleMainLooper()
}

/** A finger's tap on [view]: the test fails unless the view shows, is enabled, has a size and lies inside its window. */
fun tap(view: View): Boolean {
    // As a finger scrolls a scrolling container until the view shows.
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    val bounds = android.graphics.Rect()
    assertTrue("tappable: $view shown=${view.isShown} enabled=${view.isEnabled} ${view.width}x${view.height}",
        view.isShown && view.isEnabled && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(bounds) &&
            bounds.intersect(0, 0, view.rootView.width, view.rootView.height))
    return view.performClick()
}

fun findText(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text?.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** The member scrolls the screen's lists down until [text] shows. */
fun scrollTo(activity: MainActivity, text: String) {
    fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
    repeat(30) {
        if (findText(activity.window.decorView, text) != null) return
        lists(activity.window.decorView).forEach { it.scrollBy(0, 300) }
        ShadowLooper.idleMainLooper()
    }
}

/**
 * Follows the launch as StartTest does (the first-time setting answered by its one button, its result handed back),
 * until an activity of [type] opens; with no type, until the launch has waited out its calls. Returns the last activity.
 */
fun launchUntil(type: Class<out Activity>?): Activity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    // The system runs the player service the screens' media browser binds to, as StartTest stands in for it.
    val service = Robolectric.buildService(PlayerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
        override fun queryLocalInterface(descriptor: String) =
            service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
    })
    service.create()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
    var asker: Activity? = null
    var activity: Activity? = null
    // As the system does, an activity that has finished is destroyed once the next one shows.
    val controllers = mutableListOf<ActivityController<out Activity>>()
    fun destroyFinished() = controllers.filter { it.get().isFinishing }.forEach { controllers.remove(it); it.close() }
    repeat(6) {
        val next = intent ?: return activity!!
        val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, next).setup()
        activity = controller.get()
        destroyFinished()
        controllers += controller
        if (cls == type) return activity!!
        if (asker != null) {
            tap(clickables(activity!!.window.decorView).single())
            ShadowLooper.idleMainLooper()
            shadowOf(asker).receiveResult(next, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            activity = asker
            destroyFinished()
        }
        val from = activity!!
        val until = System.currentTimeMillis() + 8_000
        var started = shadowOf(from).nextStartedActivityForResult
        while (started == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            started = shadowOf(from).nextStartedActivityForResult
        }
        intent = started?.intent
        asker = if (started != null && started.requestCode >= 0) from else null
    }
    return activity!!
}

private fun clickables(view: View): List<View> = when {
    !view.isShown -> emptyList()
    view.hasOnClickListeners() && view !is CompoundButton -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
    else -> emptyList()
}

/** From the launch (the themes come with its boot info), the themes tab's theme "Rainy Day" and its playlist. */
fun openThemesPlaylist(backend: app.usecase.Backend): MainActivity {
    backend.login()
    val activity = launchUntil(MainActivity::class.java) as MainActivity
    tapId(activity, jp.alvono.recmusic.R.id.navigation_search)
    tapText(activity, "Rainy Day")
    tapText(activity, "Rainy Day Piano")
    return activity
}

/**
 * Stands in for the system's drawing of [root]'s frames for about half a second, which Robolectric doesn't do: a pager
 * scrolls to a tapped tab's page as its view draws (computeScroll), so until then the page lies outside the window.
 */
fun drawFrames(root: View) = repeat(12) {
    root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
}
