/*
 * Reports whether every permission in the list is granted to the app's context.
 */
package app.repository

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionCheckerImpl(
    private val context: Context
) : PermissionChecker {

    override fun matches(permissions: List<String>): Boolean {
        // An empty list yields true, and checking stops at the first denied permission.
        return permissions.all {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, it)
        }
    }
}
