package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard of a screen. The screens call it before they leave (navigating, starting
 * playback), when a list starts being dragged and when a search is submitted.
 */
object ActivityLauncher {

    /** Hides the keyboard from the window of the activity's focused view (or its decor view). */
    @JvmStatic
    fun launch(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(activity, view)
    }

    @JvmStatic
    fun prepare(activity: Activity) = launch(activity)

    @JvmStatic
    fun onDragStarted(activity: Activity, view: View) = hideKeyboard(activity, view)

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
