package jp.alvono.recmusic.data.api

import app.result.Result

/**
 * When this is a failure carrying an [HttpResponseException], runs [block] on that exception (the
 * clients use it to add their message); any result is returned unchanged.
 */
inline fun <T> Result<T>.handleExceptionIfFailure(block: HttpResponseException.() -> Unit): Result<T> {
    if (this is Result.Failure) {
        (exception as? HttpResponseException)?.block()
    }
    return this
}
