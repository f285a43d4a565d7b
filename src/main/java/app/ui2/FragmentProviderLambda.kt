/*
 * Returns the Fragment it was constructed with on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentProviderLambda(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
