/*
 * Supplies the fragment given at construction, returning that same instance on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider7(
    val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
