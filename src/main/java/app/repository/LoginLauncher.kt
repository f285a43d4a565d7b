/*
 * Starts a login from an activity and suspends until it yields a Result; it can also be dismissed.
 */
package app.repository

import androidx.fragment.app.FragmentActivity
import app.result.Result
import jp.alvono.recmusic.model.FacebookLoginResult

interface LoginLauncher {
    fun dismiss()
    suspend fun login(activity: FragmentActivity): Result<FacebookLoginResult>
}
