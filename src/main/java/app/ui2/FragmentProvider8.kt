/*
 * Zero-argument function that returns the same fragment it was constructed with.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider8(val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
