/*
 * Returns the fragment it was built with, each time it is invoked.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentGetter2(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
