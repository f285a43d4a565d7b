/*
 * Function object that returns, on every call, the fragment it was constructed with.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class FragmentValueProvider(
    private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke() = fragment
}
