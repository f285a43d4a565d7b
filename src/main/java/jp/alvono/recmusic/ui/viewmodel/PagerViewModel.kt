/*
 * Turns ViewPager page selections into a LiveData signal: pageSelectedListener is the listener to
 * attach to a pager, and each onPageSelected call sets Unit on pageSelectedEvent.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

open class PagerViewModel : ViewModel() {

    private val _pageSelectedEvent = MutableLiveData<Unit>()
    val pageSelectedEvent: LiveData<Unit> = _pageSelectedEvent

    val pageSelectedListener: ViewPager.OnPageChangeListener = PageSelectedListener()

    private inner class PageSelectedListener : ViewPager.SimpleOnPageChangeListener() {
        // The position is ignored. LiveData notifies on every set even though the value is always
        // Unit, and a new observer receives the last Unit at once.
        override fun onPageSelected(position: Int) {
            _pageSelectedEvent.value = Unit
        }
    }
}
