/*
 * Returns the same Fragment passed at construction on every invoke, for code that expects a
 * Function0<Fragment>.
 */
package app.ui2

import androidx.fragment.app.Fragment

/**
 * フラグメント提供クラスです。
 *
 * @param fragment 提供するFragment
 */
class FragmentProvider17(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * {@inheritDoc}
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
