/*
 * Binds android:src on an ImageButton to an Int drawable resource id through setImageResource.
 */
package binding

import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

object ImageButtonBindings {
  @JvmStatic
  @BindingAdapter("android:src")
  fun setImageSrc(imageView: ImageButton, @DrawableRes resId: Int) {
    imageView.setImageResource(resId)
  }
}
