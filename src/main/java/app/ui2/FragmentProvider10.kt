/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentProvider10(
    val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
