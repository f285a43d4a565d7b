/*
 * Data-binding adapter that rounds a view's corners with the given radius and clips its content to
 * that shape.
 */
package app.ui3

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.databinding.BindingAdapter

object OutlineBindings {

    @BindingAdapter("setRoundOutline")
    @JvmStatic
    fun View.applyRoundOutline(radius: Float) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle is computed from the view's size each time the outline is
                // requested, so it follows resizing.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    radius
                )
            }
        }
        clipToOutline = true
    }

}
