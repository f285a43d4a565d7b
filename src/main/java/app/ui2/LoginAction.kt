package app.ui2

import android.content.DialogInterface
import app.dialog.SchemeNavigator.FragmentNavigationHelper

/** The login dialog's login button: opens the site's sign-in page. */
class LoginAction(val owner: SettingItemFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        FragmentNavigationHelper.navigateToLogin(owner.requireActivity())
    }
}
