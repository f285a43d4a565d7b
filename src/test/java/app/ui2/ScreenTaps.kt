package app.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.alvono.recmusic.ui.activity.MainActivity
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
    view!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** The member's tap on a bottom tab (or any shown view by id). */
fun tapId(activity: MainActivity, id: Int) {
    ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
    activity.findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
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
