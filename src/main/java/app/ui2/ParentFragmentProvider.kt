/*
 * Returns the fragment it was built with on each call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val policy: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = policy
}
