/*
 * Always returns the one fragment it was constructed with.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentHolder(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
