/*
 * Turns the Facebook SDK login callbacks into a single resume of a suspended coroutine with a
 * Result. A successful login starts an asynchronous Graph request for the current user. The
 * callback copies the returned email and id onto the handler and resumes with them. Cancel and
 * error resume with a failure, and error then dismisses the handler. A continuation can be resumed
 * only once, so each instance serves one login attempt.
 */
package app.repository

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import jp.alvono.recmusic.model.FacebookLoginResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.Logger
import app.result.Result

class FacebookLoginListener(private val viewModel: FacebookLoginHandler, private val continuation: Continuation<Result<FacebookLoginResult>>) : FacebookCallback<LoginResult> {

    /**
     * Logs and resumes the continuation with a failure on cancel.
     */
    override fun onCancel() {
        Logger.warn("Facebook Login Cancel")
        continuation.resume(Result.Failure(Exception("Facebook Login Cancel")))
    }

    override fun onSuccess(result: LoginResult) {
        val callback = object : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) {
                try {
                    // Fails the login when the SDK holds no current token, even though a Graph
                    // response arrived.
                    val tempAccessToken = AccessToken.getCurrentAccessToken()

                    if (tempAccessToken == null) {
                        throw Exception("AccessToken is null")
                    }
                    val data = response.jsonObject
                    if (data != null) {
                        // A missing or JSON-null field becomes an empty string; optString alone
                        // would return the text "null" for a JSON null.
                        viewModel.email = if (data.isNull("email")) "" else data.optString("email")
                        viewModel.facebookId = if (data.isNull("id")) "" else data.optString("id")
                    } else {
                        viewModel.email = ""
                        viewModel.facebookId = ""
                    }

                    Logger.debug("Facebook Login Success \n" + viewModel.email + " \n" + viewModel.facebookId)
                    continuation.resume(Result.Success(FacebookLoginResult(viewModel.email, viewModel.facebookId)))
                } catch (ex: Exception) {
                    // Every path inside the callback resumes, so the awaiting coroutine does not
                    // hang on an error.
                    continuation.resume(Result.Failure(ex))
                }
            }
        }
        val request = GraphRequest(result.accessToken, "me", null, null, callback)
        // Set the parameters for the request
        request.apply {
            val parameters = Bundle()
            parameters.putString("fields", "id,last_name,first_name,email")
            this.parameters = parameters
        }
        // Execute the request
        request.executeAsync()
    }

    override fun onError(error: FacebookException) {
        Logger.warn("Facebook Login Error:$error")
        continuation.resume(Result.Failure(error))
        viewModel.dismiss()
    }

}
