/*
 * Hands back the fragment it was built with on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class PassThroughFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
