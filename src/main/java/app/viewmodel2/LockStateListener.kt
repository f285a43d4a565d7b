package app.viewmodel2

import app.usecase.PermissionUseCase
import wf.v_2
import zf.b_2
import zf.d_2

class LockStateListener : PermissionUseCase.PermissionGrantListener {

    /**
     * Intentionally empty; granting permission triggers nothing here.
     */
    override fun onPermissionGranted() {
    }

    companion object {
        val unlockFailState = v_2("UNLOCK_FAIL")
        val lockedState = v_2("LOCKED")
        val unlockedState = v_2("UNLOCKED")
        val lockedValue = b_2(lockedState)
        val unlockedValue = b_2(unlockedState)

        /**
         * Each call returns a new flow starting at false.
         */
        fun createLockFlow(): d_2 {
            return d_2(false)
        }
    }
}
