package app.repository

import config.Configuration as AppConfig
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import jp.alvono.recmusic.R
import logging.Logger
import app.settings.AppPreferences
import app.result.Result
import jp.alvono.recmusic.model.FacebookLoginResult
import kotlin.coroutines.suspendCoroutine

/**
 * Drives a Facebook login; email and facebookId are cleared on dismiss, and each
 * login picks the app id before starting the SDK flow.
 */
class FacebookLoginHandler(
    private val context: Context,
    private val preferences: AppPreferences,
    private val appConfig: AppConfig,
) : LoginLauncher {

    var email = ""
    var facebookId = ""
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Logs out of the SDK and clears the current token so a later login starts with no cached
     * session.
     */
    override fun dismiss() {
        LoginManager.getInstance().logOut()
        AccessToken.setCurrentAccessToken(null)
        email = ""
        facebookId = ""
        Logger.crashLogger.log("Facebook Logout")
    }

    override suspend fun login(activity: FragmentActivity): Result<FacebookLoginResult> {
        // The continuation is handed to FacebookLoginListener, so login suspends until that
        // callback resumes it; it must resume exactly once.
        return suspendCoroutine { continuation ->
            FacebookSdk.setApplicationId(
                if (appConfig.isEnabled) {
                    // The app id follows the environment selected in the preferences
                    when (preferences.frontEnvironment.ordinal) {
                        // Environment ordinals 0 and 1 map to the dev app id and 6 to the
                        // production id; reordering the enum changes this mapping.
                        0, 1 -> context.getString(R.string.facebook_app_id_dev)
                        6 -> context.getString(R.string.facebook_app_id)
                        else -> context.getString(R.string.facebook_app_id_stg)
                    }
                } else {
                    context.getString(R.string.facebook_app_id)
                }
            )
            // The callback is registered on the shared LoginManager before login starts, so the
            // result cannot arrive unhandled.
            LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginListener(this, continuation))
            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                callbackManager,
                setOf("public_profile", "email"),
            )
            Logger.crashLogger.log("Facebook Login Start.")
        }
    }
}
