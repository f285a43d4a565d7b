/*
 * Hands back the same fragment it was built with on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentSupplier2(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
