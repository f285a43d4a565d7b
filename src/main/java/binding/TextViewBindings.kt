/*
 * Provides TextView binding adapters. dateOfFormat shows epoch milliseconds as yyyy/MM/dd in the
 * Japan locale, or the exception text if formatting fails. resizeDrawableSize makes every compound
 * drawable a square of the given size.
 */
package binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TextViewBindings {
  @JvmStatic
  @BindingAdapter("dateOfFormat")
  fun setDateOfFormat(textView: TextView, value: Long) {
    // For example, value 0 formats as 1970/01/01 or 1969/12/31, depending on the default time
    // zone.
    val date = Date(value)
    val formatDate = try {
      val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
      dateFormat.format(date)
    } catch (e: Exception) {
      e.toString()
    }
    textView.text = formatDate
  }

  @JvmStatic
  @BindingAdapter("resizeDrawableSize")
  fun setResizeDrawableSize(view: TextView, resize: Float) {
    val drawables = view.compoundDrawablesRelative.map { drawable ->
      drawable?.apply {
        // Truncates the size, so 24.9f gives a 24-by-24 bounds box. Empty slots stay null.
        val roundedResize = resize.toInt()
        setBounds(0, 0, roundedResize, roundedResize)
      }
    }

    // The relative drawables are passed back in start/top/end/bottom order.
    view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
  }
}
