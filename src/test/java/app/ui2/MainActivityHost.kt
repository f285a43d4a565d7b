package app.ui2

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A member signed in through the app's web login step (Backend.loginMember; or as [signIn] signs in) on MainActivity's
 * home tab, the player service bound as StartTest binds it.
 */
fun withMainActivity(signIn: Backend.() -> Unit = { loginMember() }, test: (Backend, MainActivity) -> Unit) = Backend().use { backend ->
    val app = backend.context
    backend.signIn()
    val service = Robolectric.buildService(PlayerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), object : Binder() {
        override fun queryLocalInterface(descriptor: String) =
            service.get().onBind(Intent("android.media.browse.MediaBrowserService"))!!.queryLocalInterface(descriptor)
    })
    service.create()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    test(backend, Robolectric.buildActivity(MainActivity::class.java).setup().get())
}

fun open(activity: MainActivity, fragment: Fragment, tag: String) {
    activity.supportFragmentManager.beginTransaction().addToBackStack(tag).replace(R.id.fragment_container, fragment, tag).commit()
}

/** The screen's texts (views and Compose) once the text shows, the device's clock running on while the backend answers. */
fun assertShows(activity: MainActivity, text: String, view: View = activity.window.decorView) {
    val until = System.currentTimeMillis() + 60_000
    var shown = texts(view)
    while (text !in shown && System.currentTimeMillis() < until) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        shown = texts(view)
    }
    assertTrue("$text in $shown", text in shown)
}

fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/** Each view stands on the screen at or below the bottom of the one before it. */
fun assertStacked(vararg views: View) {
    val spans = views.map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1].let { it to it + v.height } }
    for (i in 1 until spans.size) assertTrue("${views[i]} at $spans", spans[i].first >= spans[i - 1].second)
}

/** The shown views under [root] (a list counts as one) have a size, lie inside [root]'s bounds and over no other. */
fun assertFitApart(root: View) {
    fun leaves(v: View): List<View> = when {
        !v.isShown -> emptyList()
        v is ViewGroup && v !is androidx.recyclerview.widget.RecyclerView -> (0 until v.childCount).flatMap { leaves(v.getChildAt(it)) }
        else -> listOf(v)
    }
    fun bounds(v: View) = IntArray(2).let { v.getLocationOnScreen(it); android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
    val views = leaves(root)
    assertTrue(views.filter { it.width == 0 || it.height == 0 || !bounds(root).contains(bounds(it)) }.toString(),
        views.all { it.width > 0 && it.height > 0 && bounds(root).contains(bounds(it)) })
    for ((i, a) in views.withIndex()) for (b in views.drop(i + 1)) assertTrue("$a over $b", !android.graphics.Rect.intersects(bounds(a), bounds(b)))
}

/**
 * [text] shows once the screen is drawn. Stands in for the system's drawing of frames, which Robolectric doesn't do:
 * Compose lays out a changed screen of a fixed size when its view draws (an invalidated view is never drawn under
 * Robolectric, so a list whose rows arrive later would keep no size and show none of them).
 */
fun showsDrawn(activity: MainActivity, text: String) {
    val decor = activity.window.decorView
    fun draw() = decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)))
    val until = System.currentTimeMillis() + 15_000
    while (text !in texts(decor) && System.currentTimeMillis() < until) {
        draw()
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }
    draw()
    assertShows(activity, text)
}

/**
 * The member's Back key (down, then up) as the window hands it on: to the focused view first (the full video player
 * takes it there), then to the activity.
 */
fun pressBackKey(activity: MainActivity) {
    activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
    activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
    ShadowLooper.idleMainLooper()
}

/** The member pulls the home tab down (as HomeLayoutScreensTest does); the spinner's end stands in for a drawn frame. */
fun pullHome(activity: MainActivity) {
    val refresh = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment).binding.refreshLayout
    val start = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) = refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(), action, refresh.width / 2f, y, 0))
    touch(android.view.MotionEvent.ACTION_DOWN, 10f)
    for (step in 1..20) touch(android.view.MotionEvent.ACTION_MOVE, 10f + step * 40)
    touch(android.view.MotionEvent.ACTION_UP, 810f)
    val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it !== refresh.findViewById<View>(R.id.nested_scroll_view) }
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    ShadowLooper.idleMainLooper()
}

/** The launch's news popup, closed by the Back key, which the window hands to the popup's dialog. */
fun closeNewsPopup(activity: MainActivity) {
    val fm = activity.supportFragmentManager
    idleUntil { (fm.findFragmentByTag(NewsPopupFragment.TAG) as NewsPopupFragment?)?.dialog?.isShowing == true }
    val popup = (fm.findFragmentByTag(NewsPopupFragment.TAG) as NewsPopupFragment).requireDialog()
    listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { popup.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
    until { fm.findFragmentByTag(NewsPopupFragment.TAG) == null }
}
