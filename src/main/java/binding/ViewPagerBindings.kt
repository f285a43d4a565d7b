package binding

import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel

object ViewPagerBindings {
  @JvmStatic
  @BindingAdapter("pageChangeListener")
  fun setPageChangeListener(pager: ViewPager, listener: PagerViewModel.PageSelectedListener) {
    // Adds the listener without removing earlier ones, so a rebind stacks them.
    pager.addOnPageChangeListener(listener)
  }
}
