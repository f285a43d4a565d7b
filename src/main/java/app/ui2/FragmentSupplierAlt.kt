/*
 * Returns the fragment it was built with, unchanged, on each call.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentSupplierAlt(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
