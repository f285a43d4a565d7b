/*
 * Adds nothing to BaseFragmentPagerAdapter; only passes the FragmentManager through.
 */
package app.ui.list

import androidx.fragment.app.FragmentManager

class MainPagerAdapter(manager: FragmentManager) : BaseFragmentPagerAdapter(manager)
