package app.ui

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Let the content be laid out behind the system bars.
 *
 * @receiver Activity
 */
inline fun Activity.setEdgeToEdge() {
    // From API 30 the insets controller route replaces the deprecated systemUiVisibility flags, so
    // the old path runs only on earlier releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowApi30.setEdgeToEdge(window)
    } else {
        // LAYOUT_STABLE keeps the reported insets constant when bars hide, and LAYOUT_FULLSCREEN
        // lets content extend under the status bar.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

/**
 * Clear the light status bar appearance, so the status bar icons are drawn light.
 *
 * @receiver Activity
 */
inline fun Activity.clearLightStatusBar() {
    // Only API 31 and above take the controller path here, unlike setEdgeToEdge, which switches at
    // API 30.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Mask APPEARANCE_LIGHT_STATUS_BARS with value 0 clears just that bit and leaves other
        // appearance flags as they were. A null controller makes this a silent no-op.
        window.insetsController?.setSystemBarsAppearance(
            0x00000000, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // Clearing only the light bit with and/inv keeps any layout flags set by setEdgeToEdge.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/**
 * Set status bar color.
 *
 * @receiver Activity
 */
fun Activity.setStatusBarColor2(@ColorRes colorRes: Int) {
    window.apply {
        // statusBarColor has no effect unless the window draws the system bar backgrounds, so the
        // flag is added first.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(context, colorRes)
    }
}
