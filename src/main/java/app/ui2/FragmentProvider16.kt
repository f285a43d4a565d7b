/*
 * Returns the same fragment instance it was built with on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentProvider16(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
