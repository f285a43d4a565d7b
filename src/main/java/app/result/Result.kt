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
}
