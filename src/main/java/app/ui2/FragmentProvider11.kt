/*
 * Returns the fragment given at construction each time it is invoked.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentProvider11(fragment: Fragment) : (() -> Fragment) {
    private val fragment = fragment
    override fun invoke(): Fragment {
        return fragment
    }
}
