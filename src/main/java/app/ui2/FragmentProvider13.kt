/*
 * Returns the same fragment passed at construction on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentProvider13(private val fragment: Fragment) : () -> Fragment by {
    fragment
}
