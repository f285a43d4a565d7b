package app.repository

import android.os.Bundle
import com.facebook.FacebookException
import jp.alvono.recmusic.model.FacebookLoginResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.Logger
import app.result.Result

/**
 * Bridges the Facebook login callbacks into a suspended continuation that receives one Result.
 */
class FacebookLoginListener(private val viewModel: FacebookLoginHandler, private val continuation: Continuation<Result<FacebookLoginResult>>) : p1.m_2<n2.e0_2> {

    /**
     * Only logs; the continuation is not resumed on cancel.
     */
    override fun onCancel() {
        Logger.warn("Facebook Login Cancel")
    }

    override fun a(result: n2.e0_2) {
        val callback = object : p1.t_2.d_2 {
            override fun a(response: p1.z_2) {
                try {
                    val tempAccessToken = p1.a_2.c_2.b()

                    // Throwing here sends the failure through the catch below as Result.Failure.
                    if (tempAccessToken == null) {
                        throw Exception("AccessToken is null")
                    }
                    val data = response.b
                    if (data != null) {
                        // Missing or JSON-null fields become "" so the result never holds null
                        // values.
                        viewModel.email = if (data.isNull("email")) "" else data.optString("email")
                        viewModel.facebookId = if (data.isNull("id")) "" else data.optString("id")
                    } else {
                        viewModel.email = ""
                        viewModel.facebookId = ""
                    }

                    Logger.debug("Facebook Login Success \n" + viewModel.email + " \n" + viewModel.facebookId)
                    continuation.resume(Result.Success(FacebookLoginResult(viewModel.email, viewModel.facebookId)))
                } catch (ex: Exception) {
                    continuation.resume(Result.Failure(ex))
                }
            }
        }
        // Graph request for the "me" node of the logged-in user, built from the login result.
        val request = p1.t_2(result.a, "me", null, null, p1.v_2(callback, 0))
        // Set the parameters for the request
        request.apply {
            val parameters = Bundle()
            // The fields parameter limits the response to these values; only email and id are
            // read.
            parameters.putString("fields", "id,last_name,first_name,email")
            d = parameters
        }
        // Execute the request
        request.d()
    }

    override fun b(error: FacebookException) {
        Logger.warn("Facebook Login Error:$error")
        // The continuation is resumed before the dialog is dismissed.
        continuation.resume(Result.Failure(error))
        viewModel.dismiss()
    }

}
