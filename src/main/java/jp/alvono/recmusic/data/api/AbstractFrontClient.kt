/*
 * Base for API clients that turns a Retrofit call into the app's Result type. safeApiCall checks
 * connectivity, runs the call on the given dispatcher, and reads the body's result field. Zero
 * gives Success with the body; any other value is translated through the companion's code table
 * into an HttpResponseException wrapped in Failure. Non-successful HTTP responses are first
 * matched against interceptor messages and otherwise thrown as IOException. They then land in the
 * same catch block as exceptions from the call itself, where the exception type picks the error
 * code.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.response.HttpResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import javax.net.ssl.SSLHandshakeException
import timber.log.Timber

abstract class AbstractFrontClient(
    private val connectivityHelper: NetworkChecker
) {
    /**
     * Exceptions raised inside the block are caught, so errors come back as Failure rather than
     * being thrown. The call runs on the IO dispatcher unless another is passed. T must be an
     * HttpResponse so that its result code can be read.
     */
    suspend fun <T : HttpResponse> safeApiCall(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        apiCall: suspend () -> Response<T>
    ): Result<T> {
        return withContext(dispatcher) {
            try {
                // Without a usable network the call is never made, and the failure carries code
                // -12.
                if (!connectivityHelper.hasValidNetwork()) {
                    return@withContext Failure(
                        HttpResponseException(-12, IOException("Network is disconnected"))
                    )
                }

                val response = apiCall()
                // A 2xx response with a null body goes to the else branch, the same as a
                // non-successful status.
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    val errorCode = body.result

                    // A null result also fails this check and is turned into code -11 by the
                    // converter.
                    if (errorCode?.toInt() == 0) {
                        Success(body)
                    } else {
                        // the connectivity helper keeps the shop Wi-Fi BSSID error code
                        if (errorCode?.toInt() == -711) {
                            // Only -711 is written to lastErrorCode; other codes leave it
                            // unchanged.
                            connectivityHelper.lastErrorCode = errorCode.toInt()
                        }

                        Failure(
                            convertResultCodeToHttpResponseException(errorCode)
                        )
                    }
                } else {
                    val errorMessage = response.message()
                    // A recognised interceptor message returns its own Failure. Otherwise the
                    // IOException built from status code and message is caught below and mapped to
                    // -11.
                    catchErrorInInterceptor(errorMessage)
                        ?: throw IOException("${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                Timber.e(e)

                // Certificate errors map to -14, timeouts to -13 and everything else to -11.
                // Because SocketTimeoutException is an IOException, the timeout test has to come
                // before the IOException test.
                val errorCode = convertExceptionToErrorCode(e)
                Failure(HttpResponseException(errorCode, e))
            }
        }
    }

    companion object {
        /**
         * Maps a server result code to the code and message placed in the exception. Each key maps
         * to itself except -999, which is reported as -11, the same code that unlisted results
         * fall back to.
         */
        private val errorCodeMap = mapOf(
            -110 to Pair(
                -110,
                "Session Error"
            ),
            -111 to Pair(
                -111,
                "This user is not TRM member"
            ),
            -210 to Pair(
                -210,
                "This album doesn't exist"
            ),
            -220 to Pair(
                -220,
                "This artist doesn't exist"
            ),
            -230 to Pair(
                -230,
                "This myplaylist doesn't exist"
            ),
            -240 to Pair(
                -240,
                "This playlist doesn't exist"
            ),
            -250 to Pair(
                -250,
                "This track doesn't exist"
            ),
            -260 to Pair(
                -260,
                "This user playlist doesn't exist"
            ),
            -261 to Pair(
                -261,
                "This user playlist banned"
            ),
            -310 to Pair(
                -310,
                "Other device is using player"
            ),
            -311 to Pair(
                -311,
                "This track is unpublished"
            ),
            -312 to Pair(
                -312,
                "This video is unpublished"
            ),
            -510 to Pair(
                -510,
                "Server is under maintenance"
            ),
            -511 to Pair(
                -511,
                "The app needs to be upgraded"
            ),
            -512 to Pair(
                -512,
                "Network connection was aborted"
            ),
            -800 to Pair(
                -800,
                "It was failed to register my playlist because of upper limit"
            ),
            -801 to Pair(
                -801,
                "It was failed to add music to my playlist because of upper limit"
            ),
            -810 to Pair(
                -810,
                "It was failed to register favorite because of upper limit"
            ),
            -811 to Pair(
                -811,
                "This favorite doesn't exist"
            ),
            -999 to Pair(
                -11,
                "Unknown Error"
            ),
            -710 to Pair(
                -710,
                "Shop member request error"
            ),
            -711 to Pair(
                -711,
                "Shop Wifi BSSID error"
            ),
            -712 to Pair(
                -712,
                "Out of store watching period error"
            ),
            -600 to Pair(
                -600,
                "This profile is banned"
            ),
            -610 to Pair(
                -610,
                "This profile doesn't exist"
            ),
            -121 to Pair(
                -121,
                "This user is either terminated or blacklisted"
            ),
            -131 to Pair(
                -131,
                "Tower Connect Login Error"
            ),
        )

        private fun convertExceptionToErrorCode(e: Exception): Int {
            return if (e is GeneralSecurityException || e is SSLHandshakeException) {
                -14
            } else if (e is SocketTimeoutException) {
                -13
            } else if (e is IOException) {
                -11
            } else {
                -11
            }
        }

        /**
         * Compares the exact HTTP reason phrase. "User status changed" yields a Failure with code
         * 104. "Certificate trust error" is thrown as GeneralSecurityException, so safeApiCall's
         * catch maps it to -14. Any other message returns null.
         */
        @Throws(GeneralSecurityException::class)
        private fun catchErrorInInterceptor(responseMessage: String): Failure? {
            if (responseMessage == "User status changed") {
                return Failure(
                    HttpResponseException(
                        104,
                        IOException(responseMessage)
                    )
                )
            } else if (responseMessage == "Certificate trust error") {
                throw GeneralSecurityException(responseMessage)
            }
            return null
        }

        /**
         * Every exception built here has isApiResultError set, which separates server result codes
         * from the transport errors made in safeApiCall's catch block. For example, result -210
         * becomes code -210 with the missing-album message, while an unlisted result such as -42
         * becomes -11.
         */
        private fun convertResultCodeToHttpResponseException(result: Long?): HttpResponseException {
            return if (result == null) {
                HttpResponseException(
                    errorCode = -11,
                    cause = IOException("result code is null"),
                    isApiResultError = true
                )
            } else {
                val code = result.toInt()
                val errorInfo = errorCodeMap[code]

                if (errorInfo != null) {
                    val (errorId, message) = errorInfo
                    HttpResponseException(
                        errorCode = errorId,
                        cause = IOException(message),
                        isApiResultError = true
                    )
                } else {
                    HttpResponseException(
                        errorCode = -11,
                        cause = IOException("Unknown error"),
                        isApiResultError = true
                    )
                }
            }
        }
    }
}
