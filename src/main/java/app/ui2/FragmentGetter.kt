/*
 * Returns the fragment given at construction on every call.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Fragment {

  override fun invoke(): Fragment {
    return fragment
  }

}
