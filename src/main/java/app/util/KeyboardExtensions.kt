package app.util

import android.app.Activity

/** Closes the soft keyboard of this activity (see [ActivityLauncher.launch]). */
fun Activity.hideKeyboard() = ActivityLauncher.launch(this)
