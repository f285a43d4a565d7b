package app.ui

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * The API 30 path of [setEdgeToEdge]: the window stops fitting its content to the system bars.
 */
@RequiresApi(Build.VERSION_CODES.R)
object WindowApi30 {
    fun setEdgeToEdge(window: Window) {
        window.setDecorFitsSystemWindows(false)
    }
}
