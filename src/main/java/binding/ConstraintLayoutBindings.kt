/*
 * Provides data-binding adapters that set a ConstraintLayout's top margin, bottom margin and
 * bottom padding from float values. Each value is truncated to whole pixels.
 */
package binding

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

object ConstraintLayoutBindings {
  @JvmStatic
  @BindingAdapter("layoutMarginTop")
  fun setLayoutMarginTop(layout: ConstraintLayout, marginTop: Float) {
    // Requires the parent's layout params to be MarginLayoutParams; any other type throws
    // ClassCastException.
    val params = layout.layoutParams as ViewGroup.MarginLayoutParams
    // Truncates toward zero, so 12.7f becomes 12 pixels.
    params.topMargin = marginTop.toInt()
    // Assigning the params back makes the view request a layout, so the new margin takes effect.
    layout.layoutParams = params
  }

  @JvmStatic
  @BindingAdapter("layoutMarginBottom")
  fun setLayoutMarginBottom(layout: ConstraintLayout, marginBottom: Float) {
    val params = layout.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = marginBottom.toInt()
    layout.layoutParams = params
  }

  @JvmStatic
  @BindingAdapter("paddingBottom")
  fun setPaddingBottom(layout: ConstraintLayout, paddingBottom: Float) {
    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, paddingBottom.toInt())
  }
}
