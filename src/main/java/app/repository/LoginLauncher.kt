package app.repository

import androidx.fragment.app.FragmentActivity

/**
 * Login flow that suspends until a result is available.
 */
interface LoginLauncher {
    fun dismiss()
    suspend fun login(activity: FragmentActivity): LoginResult
}
