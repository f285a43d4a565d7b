/*
 * Returns the fragment given at construction, typed as Any, on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentOwnerG(private val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any = fragment
}
