/*
 * A function object that asks the system to grant the given permissions for the activity, using
 * request code 101. The outcome arrives in the activity's permission-result callback under that
 * code.
 */
package app.usecase

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

class RequestPermissionsAction(
    activity: FragmentActivity,
    private val permissions: List<String>
) : (() -> Unit) {

    private val activity: Activity = activity

    /**
     * Executes the action.
     */
    override fun invoke() {
        ActivityCompat.requestPermissions(
            activity,
            permissions.toTypedArray(),
            101
        )
    }
}
