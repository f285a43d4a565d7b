package app.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Shows the non-cancelable loading dialog over the fragment, in its parent fragment manager, as the
 * other screens' loading observers do; [downloading] shows it as the downloading dialog, whose
 * Cancel reaches the web screen's ScreenBlockLoadHandler.
 */
fun showProgress(fragment: Fragment, downloading: Boolean = false) {
    LoadingDialogFragment().apply {
        isCancelable = false
        arguments = Bundle().apply { putBoolean("downloading", downloading) }
    }.show(fragment.parentFragmentManager, LoadingDialogFragment.TAG)
}

/**
 * Closes the loading dialog that [showProgress] opened for the fragment, if it is still shown.
 */
fun hideProgress(fragment: Fragment) {
    (fragment.parentFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) as? LoadingDialogFragment)
        ?.dismissAllowingStateLoss()
}
