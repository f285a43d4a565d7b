/*
 * Declares a pager adapter type adding nothing to BaseFragmentPagerAdapter.
 */
package app.ui.list

import androidx.fragment.app.FragmentManager

class HomePagerAdapter2(manager: FragmentManager) : BaseFragmentPagerAdapter(manager) {
}
