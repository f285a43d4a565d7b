package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Leaves a screen: a dialog fragment is dismissed, any other fragment pops its manager's back
 * stack. The callers reach the same step under several names.
 */
object NavigationHelper {

    /** Returns false when there is nothing to leave (the fragment is detached or first on the stack). */
    @JvmStatic
    fun popBackStack(fragment: Fragment): Boolean {
        if (!fragment.isAdded) return false
        if (fragment is DialogFragment) {
            fragment.dismiss()
            return true
        }
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount == 0) return false
        manager.popBackStack()
        return true
    }

    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun navigate(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun close(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun navigateTo(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun goBack(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun pop(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun back(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun navigateUp(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun dismiss(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun open(fragment: Fragment) {
        popBackStack(fragment)
    }

    @JvmStatic
    fun refresh(fragment: Fragment) {
        popBackStack(fragment)
    }
}
