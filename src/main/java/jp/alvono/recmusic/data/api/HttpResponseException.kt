package jp.alvono.recmusic.data.api

/**
 * The message starts with any context added through addMessage, then the wrapped cause's message;
 * with none added it begins with ": ".
 */
class HttpResponseException(
    val errorCode: Int = 0,
    override val cause: Exception,
    val isApiResultError: Boolean = false,
) : Exception(cause) {
    private val messagePool = mutableListOf<String>()

    fun addMessage(message: String) {
        messagePool.add(message)
    }

    // Collected context messages first, then the message of the wrapped exception
    override val message: String
        get() = messagePool.joinToString(separator = ": ")
            .plus(": ${cause.message}")
}
