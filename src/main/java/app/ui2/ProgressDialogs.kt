package app.ui2

import androidx.fragment.app.Fragment

/**
 * Shows the non-cancelable loading dialog over the fragment, in its parent fragment manager, as the
 * other screens' loading observers do.
 */
fun showProgress(fragment: Fragment) {
    LoadingDialogFragment().apply {
        isCancelable = false
    }.show(fragment.parentFragmentManager, LoadingDialogFragment.TAG)
}

/**
 * Closes the loading dialog that [showProgress] opened for the fragment, if it is still shown.
 */
fun hideProgress(fragment: Fragment) {
    (fragment.parentFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) as? LoadingDialogFragment)
        ?.dismissAllowingStateLoss()
}
