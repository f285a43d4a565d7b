/*
 * Runs a Facebook login through the injected launcher and logs the result when the login succeeds.
 */
package app.usecase

import androidx.fragment.app.FragmentActivity
import app.repository.LoginLauncher
import jp.alvono.recmusic.model.FacebookLoginResult
import app.result.Result
import logging.Logger

class FacebookLoginUseCase(
    val facebookLoginRepository: LoginLauncher
) {
    suspend fun login(activity: FragmentActivity): Result<FacebookLoginResult> {
        val result: Result<FacebookLoginResult> = facebookLoginRepository.login(activity)
        // On success the value is logged and rewrapped in a new Success; any other result is
        // returned as it came.
        if (result is Result.Success) {
            Logger.appLogger.log("$result")
            return Result.Success(result.value)
        }
        return result
    }
}
