package app.result

/**
 * What a repository or client call gives back: [Success] with its value, or [Failure] with the
 * exception that stopped it.
 */
sealed class Result<out R> {

    data class Success<out T>(val value: T) : Result<T>() {
        val data: T
            get() = value
    }

    data class Failure(val exception: Exception) : Result<Nothing>() {
        val error: Exception
            get() = exception
    }

    /** Runs [action] with the value when this is a [Success]; returns this result unchanged. */
    inline fun onSuccess(action: (R) -> Unit): Result<R> {
        if (this is Success) action(value)
        return this
    }

    /** Runs [action] with the exception when this is a [Failure]; returns this result unchanged. */
    inline fun onFailure(action: (Exception) -> Unit): Result<R> {
        if (this is Failure) action(exception)
        return this
    }

    /** A [Success] has its value mapped by [transform]; a [Failure] is passed on as it is. */
    inline fun <T> mapSuccess(transform: (R) -> T): Result<T> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }
}
