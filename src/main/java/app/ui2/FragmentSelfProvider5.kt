/*
 * Returns the fragment it was built with on each call.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider5(private val policy: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = this@FragmentSelfProvider5.policy
}
