/*
 * Pages a list of title and fragment pairs: a pair's index is its page position, and its first
 * element is the page title. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged
 * makes the pager destroy and recreate its fragments.
 */
package app.ui.list

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class BaseFragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val pages = ArrayList<Pair<CharSequence, Fragment>>()

    override fun getCount() = pages.size

    override fun getItem(position: Int) = pages[position].second

    override fun getPageTitle(position: Int) = pages[position].first

    override fun getItemPosition(`object`: Any) = POSITION_NONE

    fun <T : Fragment> indexOfFragment(fragmentClass: Class<T>): Int {
        return pages
            .map { it.second }
            .indexOfFirst { TextUtils.equals(it::class.java.simpleName, fragmentClass.simpleName) }
            .let { if (it >= 0) it else 0 }
    }
}
