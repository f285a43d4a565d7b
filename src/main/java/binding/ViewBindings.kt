/*
 * Routes every android:onClick binding through DebouncedClickListener, so bound clicks share its
 * 300 ms gate.
 */
package binding

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindings {
  @JvmStatic
  @BindingAdapter("android:onClick")
  fun setOnClick(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener(DebouncedClickListener(view, listener))
  }
}
