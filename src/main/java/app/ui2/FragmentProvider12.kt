/*
 * Returns the fragment it was built with on every call, as a no-argument function.
 */
package app.ui2

import androidx.fragment.app.Fragment

/**
 * 保持しているFragmentを返す
 *
 * @constructor
 *
 * @param fragment Fragment
 */
class FragmentProvider12(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
