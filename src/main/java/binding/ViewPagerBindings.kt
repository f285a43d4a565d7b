/*
 * Adds the bound page-change listener to the pager; rebinding adds another listener without
 * removing earlier ones.
 */
package binding

import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager

object ViewPagerBindings {
  @JvmStatic
  @BindingAdapter("pageChangeListener")
  fun setPageChangeListener(pager: ViewPager, listener: ViewPager.OnPageChangeListener) {
    pager.addOnPageChangeListener(listener)
  }
}
