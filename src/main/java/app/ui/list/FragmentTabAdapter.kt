/*
 * Adds nothing to BaseFragmentPagerAdapter and inherits all its paging behaviour unchanged.
 */
package app.ui.list

import androidx.fragment.app.FragmentManager

internal class FragmentTabAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm)
