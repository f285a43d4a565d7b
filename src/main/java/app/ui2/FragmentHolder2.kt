/*
 * Returns the same fragment instance on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class FragmentHolder2(
    private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
