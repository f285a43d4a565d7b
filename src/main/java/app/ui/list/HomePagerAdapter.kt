/*
 * Pager adapter built from a FragmentManager on the shared pager base.
 */
package app.ui.list

import androidx.fragment.app.FragmentManager

class HomePagerAdapter(manager: FragmentManager): BaseFragmentPagerAdapter(manager)
