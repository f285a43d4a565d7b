/*
 * Receives permission-grant callbacks; onPermissionGranted takes no action when called.
 */
package app.viewmodel2

import app.usecase.PermissionUseCase

class LockStateListener : PermissionUseCase.PermissionGrantListener {

    override fun onPermissionGranted() {
    }

}
