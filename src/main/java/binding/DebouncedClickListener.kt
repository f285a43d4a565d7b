/*
 * Wraps a click listener and drops clicks that come within 300 ms of the last accepted one. The
 * timestamp lives on the application object, so all wrapped views share one gate.
 */
package binding

import android.view.View
import jp.alvono.recmusic.RecMusicApplication

class DebouncedClickListener(val view: View, val listener: View.OnClickListener?) : View.OnClickListener {
  override fun onClick(view: View) {
    val context = this.view.context
    val current = System.currentTimeMillis()
    val app = context.applicationContext as RecMusicApplication

    // Accept only clicks more than 300 ms after the last accepted one.
    val isAccepted = if (current > app.lastClickTime + 300) {
      app.lastClickTime = current
      true
    } else {
      false
    }

    if (isAccepted && listener != null) listener.onClick(view)
  }
}
